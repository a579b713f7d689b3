/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.ixrador.laizhegou.ui.live.Bean;

public class SearchBean {
}
