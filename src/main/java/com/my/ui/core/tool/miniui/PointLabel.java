/*
 * An empty class that declares no fields or methods.
 */
package com.my.ui.core.tool.miniui;

public class PointLabel {
}
