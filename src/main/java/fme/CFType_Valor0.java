/*
 * Non-negative amount with two fixed decimals, keeping zero as a value.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Valor0 extends CFTypeNumber {
	CFType_Valor0() {
		FMT = new DecimalFormat("#,##0.00");
		teclas = ",.";
		positivo = true;
		zero = true;
	}
}
