/*
 * Checked exception that tags a failure message with one of nine OrderException constants, so a
 * single catch can branch on getOrderException.
 */
package com.norretix.common.exception;

public class PlaceOrderException extends Exception {

    public enum OrderException{
        LOGIN_EXCEPTION,
        GET_CUSTOMER_EXCEPTION,
        ADD_TO_CART_EXCEPTION,
        FAIL_ITEMS_EXCEPTION,
        UPDATE_CART_ADDRESS_EXCEPTION,
        SHIP_MODE_EXCEPTION,
        PLACE_ORDER_EXCEPTION,
        AUTHORIZE_ORDER_EXCEPTION,
        REMOVE_CART_EXCEPTION,


    }

    private OrderException orderException;

    /**
     * The constant is stored as given, and a null one is accepted and later returned unchanged.
     */
    public PlaceOrderException(OrderException orderException, String message)
    {
        super(message);
        this.orderException = orderException;
    }

    public OrderException getOrderException()
    {
        return orderException;
    }

}
