package com.my.ui.core.tool.bill;

/**
 * An item offered for purchase (ActionResolver.onBuyItem).
 */
public class BillItem {
}
