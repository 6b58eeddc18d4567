/*
 * Percentage with two decimals, not negative and at most 100.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Perc extends CFTypeNumber {
	CFType_Perc() {
		FMT = new DecimalFormat("##0.00");
		teclas = ",";
		positivo = true;
		max = 100;
		erro_limite = "A percentagem não pode ser superior a 100.";
	}
}
