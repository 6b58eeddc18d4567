/*
 * Month number from 1 to 12; zero is shown and stored as empty.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Mes extends CFTypeNumber {
	CFType_Mes() {
		FMT = new DecimalFormat("0");
		positivo = true;
		inteiro = true;
		min = 1;
		max = 12;
		erro_limite = "Mês inválido.";
	}
}
