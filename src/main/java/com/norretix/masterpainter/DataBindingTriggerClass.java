package com.norretix.masterpainter;

/**
 * Dummy class to force dataBinding to generate the binding classes.
 */
@SuppressWarnings("ALL")
public class DataBindingTriggerClass {
}
