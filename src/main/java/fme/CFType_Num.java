/*
 * Non-negative whole number with thousand grouping; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Num extends CFTypeNumber {
	CFType_Num() {
		FMT = new DecimalFormat("#,##0");
		teclas = ".";
		positivo = true;
		inteiro = true;
	}
}
