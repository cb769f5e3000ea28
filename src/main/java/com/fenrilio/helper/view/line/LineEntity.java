package com.fenrilio.helper.view.line;

/**
 * An entry of a NewLineView.
 */
public class LineEntity {
}
