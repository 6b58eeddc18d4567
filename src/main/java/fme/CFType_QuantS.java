/*
 * Quantity with up to two decimals that may be negative; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_QuantS extends CFTypeNumber {
	CFType_QuantS() {
		FMT = new DecimalFormat("#,##0.##");
		teclas = ",.-";
	}
}
