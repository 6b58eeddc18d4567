/*
 * Unit checks of the field types' two forms. setText takes what the user typed, with a comma
 * decimal and dot grouping, and returns false to refuse it. getString gives the stored form, and
 * setString followed by getText goes back to the displayed form. The last two tests pin the _lib
 * helpers directly.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class CFTypeTest {
	// --- NIF ---
	@Test public void nifValidoAceiteDigitoDeControloErradoRecusado() {
		CFType_Nif n = new CFType_Nif();
		assertTrue(n.setText("123456789", false));
		assertEquals("123456789", n.getString());
		// Changing only the last digit must fail, so the check digit is really computed.
		assertFalse(new CFType_Nif().setText("123456788", false));
	}

	// --- valores ---
	@Test public void valorEscritoGuardadoSimplesMostradoFormatado() {
		CFType_Valor f = new CFType_Valor();
		assertTrue(f.setText("1.234,5", false));
		// Grouping is dropped, the decimal becomes a dot and the trailing zero goes, as in
		// _lib.to_number.
		assertEquals("1234.5", f.getString());
		// Round trip: the stored form goes back in and is shown with two decimals.
		assertTrue(f.setString(f.getString()));
		assertEquals("1.234,50", f.getText());
	}

	@Test public void valorArredondadoADuasCasas() {
		CFType_Valor f = new CFType_Valor();
		assertTrue(f.setText("1234,5678", false));
		// 1234.5678 rounds HALF_UP to 1234.57 before it is stored.
		assertEquals("1234.57", f.getString());
	}

	@Test public void pontoDecimalMalEscritoRecusado() {
		// With a comma decimal and dot grouping, "1234.56" has a four-digit group before the dot
		// and "12.34" a two-digit group after it, so both are refused.
		assertFalse(new CFType_Valor().setText("1234.56", false));
		assertFalse(new CFType_Valor().setText("12.34", false));
	}

	@Test public void numSoInteiroComAgrupamento() {
		CFType_Num n = new CFType_Num();
		assertFalse(n.setText("1.234,5", false));
		assertTrue(n.setText("1234", false));
		assertEquals("1.234", n.getText());
		// FMT is read directly to check that it groups thousands with dots.
		assertEquals("1.000", n.FMT.format(1000L));
	}

	@Test public void intSemAgrupamento() {
		CFType_Int n = new CFType_Int();
		assertTrue(n.setText("1234", false));
		assertEquals("1234", n.getText());
		// Int takes no grouping at all, unlike Num.
		assertFalse(n.setText("1.234", false));
	}

	// --- zero ---
	@Test public void zeroGuardadoEmValor0VazioEmValor() {
		CFType_Valor0 f = new CFType_Valor0();
		// Valor0 keeps zero as a value ("0" stored, "0,00" shown), while Valor treats zero as
		// empty, like _lib.to_number versus _lib.to_string.
		assertFalse(f.isnull("0"));
		assertTrue(f.setText("0", false));
		assertEquals("0", f.getString());
		assertEquals("0,00", f.getText());
		f.setString("0");
		assertEquals("0,00", f.getText());
		CFType_Valor g = new CFType_Valor();
		assertTrue(g.isnull("0"));
		assertTrue(g.setText("0", false));
		assertEquals("", g.getString());
		assertEquals("", g.getText());
		g.setString("0");
		assertEquals("", g.getText());
	}

	// --- sinal ---
	@Test public void negativosSoNosTiposComSinal() {
		assertFalse(new CFType_Valor().setText("-3,1", false));
		assertFalse(new CFType_Num().setText("-3", false));
		assertFalse(new CFType_Quant().setText("-3", false));
		CFType_ValorS f = new CFType_ValorS();
		assertTrue(f.setText("-3,1", false));
		assertEquals("-3.1", f.getString());
		assertEquals("-3,10", f.getText());
	}

	// --- data, código postal, e-mail ---
	@Test public void dataInvalidaRecusadaValidaNormalizada() {
		CFType_Data d = new CFType_Data();
		assertFalse(d.setText("2008-02-30", false));
		assertFalse(d.setText("05-02-2008", false));
		// A missing year must be refused by parse_date itself, not only by setText.
		assertNull(CFType_Data.parse_date("-12-31"));
		// A single-digit month and day are accepted and padded in the stored form.
		assertTrue(d.setText("2008-2-5", false));
		assertEquals("2008-02-05", d.getString());
		assertNotNull(CFType_Data.parse_date("2008-02-05"));
	}

	@Test public void anoMesNormalizado() {
		CFType_AnoMes d = new CFType_AnoMes();
		assertTrue(d.setText("2009-5", false));
		assertEquals("2009-05", d.getString());
		assertFalse(d.setText("2009-13", false));
	}

	@Test public void codPostal() {
		CFType_CodPostal c = new CFType_CodPostal();
		assertFalse(c.setText("1000", false));
		// Seven bare digits are accepted and stored with a dash after the fourth.
		assertTrue(c.setText("1000001", false));
		assertEquals("1000-001", c.getString());
		assertTrue(c.setText("1000-001", false));
	}

	@Test public void email() {
		CFType_Email e = new CFType_Email();
		assertFalse(e.setText("joao.exemplo.pt", false));
		assertFalse(e.setText("joao@exemplo", false));
		// Surrounding spaces are trimmed before the check and before storing.
		assertTrue(e.setText(" joao@exemplo.pt ", false));
		assertEquals("joao@exemplo.pt", e.getString());
	}

	// --- limites ---
	@Test public void anoComQuatroDigitosNoIntervalo() {
		CFType_Ano a = new CFType_Ano();
		assertTrue(a.setText("2009", false));
		assertEquals("2009", a.getString());
		// ano_inicial holds the last valid year; 1850 and years of two or five digits are refused.
		assertEquals(2009, a.ano_inicial);
		assertFalse(a.setText("09", false));
		assertFalse(a.setText("20090", false));
		assertFalse(a.setText("1850", false));
	}

	@Test public void percentagemAte100() {
		CFType_Perc p = new CFType_Perc();
		assertTrue(p.setText("12,5", false));
		assertEquals("12.5", p.getString());
		assertEquals("12,50", p.getText());
		assertTrue(p.setText("100", false));
		// The upper bound is inclusive: 100 passes, while 100,01 and negatives fail.
		assertFalse(p.setText("100,01", false));
		assertFalse(p.setText("-1", false));
	}

	// --- _lib ---
	@Test public void libNumeros() {
		assertEquals(2.35, _lib.round(2.345), 0);
		// The binary value of 1.005 lies just below it, so this pins the decimal-string path in
		// _lib.round.
		assertEquals(1.01, _lib.round(1.005), 0);
		assertEquals("123456789", _lib.to_number(123456789));
		// Negative zero must not print as "-0".
		assertEquals("0", _lib.to_number(-0.0));
		assertEquals("", _lib.to_string(0));
		assertEquals(0, _lib.to_double(""), 0);
		// Relies on a default locale with dot grouping and a comma decimal.
		assertEquals("1.234.567,89", _lib.to_format(1234567.891));
	}

	@Test public void libXmlECaption() {
		// "€" is above 0xFF, so it becomes a numeric reference; '&', '<' and '>' become named
		// entities.
		assertEquals("<a>x &amp; &lt;y&gt; &#8364;</a>\n", _lib.xml_encode("a", "x & <y> €"));
		assertEquals("Caracterização do Promotor", _lib.get_titulo("3 - Caracterização do Promotor"));
		assertEquals("3", _lib.get_pagina("3 - Caracterização do Promotor"));
		assertEquals("Promotor", _lib.get_titulo("Promotor"));
		assertEquals("", _lib.get_pagina("Promotor"));
	}
}
