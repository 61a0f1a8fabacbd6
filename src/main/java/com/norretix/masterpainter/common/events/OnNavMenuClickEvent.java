/*
 * Has no constructor; its one package-private field is fixed at "menu".
 */
package com.norretix.masterpainter.common.events;

public class OnNavMenuClickEvent {
    String menu = "menu";
}
