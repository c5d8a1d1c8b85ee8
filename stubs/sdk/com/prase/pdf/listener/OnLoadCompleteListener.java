/* Stand-in for the PDF viewer library (com.prase.pdf): told the page count once the file is loaded. */
package com.prase.pdf.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
