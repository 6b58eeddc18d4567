/*
 * Non-negative whole number without grouping; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Int extends CFTypeNumber {
	CFType_Int() {
		FMT = new DecimalFormat("0");
		positivo = true;
		inteiro = true;
	}
}
