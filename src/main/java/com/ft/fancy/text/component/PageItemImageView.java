/*
 * An empty class with no fields or methods.
 */
package com.ft.fancy.text.component;

public class PageItemImageView {
	
}
