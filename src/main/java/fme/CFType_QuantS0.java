/*
 * Signed quantity with up to two decimals, keeping zero as a value.
 */
package fme;

import java.text.DecimalFormat;

class CFType_QuantS0 extends CFTypeNumber {
	CFType_QuantS0() {
		FMT = new DecimalFormat("#,##0.##");
		teclas = ",.-";
		zero = true;
	}
}
