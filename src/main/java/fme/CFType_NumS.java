/*
 * Whole number with grouping that may be negative; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_NumS extends CFTypeNumber {
	CFType_NumS() {
		FMT = new DecimalFormat("#,##0");
		teclas = ".-";
		inteiro = true;
	}
}
