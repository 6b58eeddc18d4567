/*
 * Non-negative quantity with up to two decimals; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Quant extends CFTypeNumber {
	CFType_Quant() {
		FMT = new DecimalFormat("#,##0.##");
		teclas = ",.";
		positivo = true;
	}
}
