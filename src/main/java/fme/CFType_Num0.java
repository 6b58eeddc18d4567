/*
 * Non-negative whole number with grouping, keeping zero as a value.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Num0 extends CFTypeNumber {
	CFType_Num0() {
		FMT = new DecimalFormat("#,##0");
		teclas = ".";
		positivo = true;
		inteiro = true;
		zero = true;
	}
}
