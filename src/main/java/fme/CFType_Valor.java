/*
 * Non-negative amount with two fixed decimals; zero reads as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Valor extends CFTypeNumber {
	CFType_Valor() {
		FMT = new DecimalFormat("#,##0.00");
		teclas = ",.";
		positivo = true;
	}
}
