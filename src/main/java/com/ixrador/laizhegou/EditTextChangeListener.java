package com.ixrador.laizhegou;

/**
 * Told by CheckEditForButton whether every watched field has text.
 */
public interface EditTextChangeListener {
    void allHasContent(boolean allHasContent);
}
