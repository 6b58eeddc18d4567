/*
 * Non-negative quantity with up to two decimals, keeping zero as a value.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Quant0 extends CFTypeNumber {
	CFType_Quant0() {
		FMT = new DecimalFormat("#,##0.##");
		teclas = ",.";
		positivo = true;
		zero = true;
	}
}
