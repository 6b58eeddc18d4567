/*
 * Amount with two fixed decimals that may be negative; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_ValorS extends CFTypeNumber {
	CFType_ValorS() {
		FMT = new DecimalFormat("#,##0.00");
		teclas = ",.-";
	}
}
