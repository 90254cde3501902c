/*
 * Builds an eight-digit zero-padded number with two check digits: a modulo-10 digit over the
 * number, then a modulo-11 digit over the number followed by that first digit. valueOf fills an
 * instance by setting numero and running create. create pads the number and computes the modulo-10
 * digit before the modulo-11 digit, because the second depends on the first.
 */
package NorvaZo;

import org.jrimum.utilix.Objects;
import org.jrimum.utilix.text.Filler;
import org.jrimum.vallia.digitoverificador.Modulo;

public class Class_Nosso_Numero_Banrisul {
	
	private int numero;
	
	private int dvMod10;
	
	private int dvMod11;
	
	private StringBuilder nossoNumero = new StringBuilder("");
	
	public static Class_Nosso_Numero_Banrisul valueOf(int numero) {
	
		Objects.checkNotNull(numero > 0,"Número [ "+numero+" ] inválido!");
		
		Class_Nosso_Numero_Banrisul nn = new Class_Nosso_Numero_Banrisul();
		
		nn.numero = numero;

		nn.create();
		
		return nn;
	}
	
	private void create(){
		
		// Pads to eight digits, so 1234 becomes 00001234.
		nossoNumero.append(Filler.ZERO_LEFT.fill(numero,8));
		
		calculeDvMod10();
		calculeDvMod11();
			
	}
	
	/**
	 * Remainder 0 gives digit 0, and any other remainder except 1 gives 11 minus the remainder.
	 * Remainder 1 would give 10, so the modulo-10 digit is raised by one (10 wraps to 0) and the
	 * modulo-11 digit is recomputed over the new value.
	 */
	private void calculeDvMod11() {
		
		int somatorio = Modulo.calculeSomaSequencialMod11(nossoNumero.toString()+getDvMod10(),2,7);
		
		int restoDivisao;
		
		if (somatorio < 11) {
			restoDivisao = somatorio;
		} else {
			restoDivisao = somatorio % 11;
		}

		int restoSubtracao = 11 - restoDivisao;
		
		if (restoDivisao == 0) {
			dvMod11 = 0;
		} else if (restoDivisao == 1) {
			dvMod10 = dvMod10 + 1;
			if (dvMod10 == 10) {
				dvMod10 = 0;
			}
			calculeDvMod11();
		} else {
			dvMod11 = restoSubtracao;
		}
		
	}

	/**
	 * Remainder 0 gives 0, and otherwise the digit is 10 minus the remainder, so a sum of 23 gives
	 * 7.
	 */
	private void calculeDvMod10() {

		int somatorio = Modulo.calculeSomaSequencialMod10(nossoNumero.toString(),1,2);
		
		int restoDivisao;
		
		if(somatorio < 10){
			restoDivisao = somatorio;
		}else{
			restoDivisao = somatorio % 10;
		}

		int restoSubtracao = 10 - restoDivisao;
		
		if (restoDivisao == 0) {
			dvMod10 = 0;
		} else {
			dvMod10 = restoSubtracao;
		}
	}
	
	/**
	 * Joins the two digits, so 7 and 3 give "73", and writeFormated then shows 00001234.73.
	 */
	public String getDv(){
		return dvMod10+""+dvMod11;
	}

	public int getDvMod10() {
		return dvMod10;
	}
	
	public int getDvMod11() {
		return dvMod11;
	}
	
	public String writeRaw(){
		return Filler.ZERO_LEFT.fill(numero,8);
	}
	
	public String writeFull() {
		return nossoNumero.toString();
	}
	
	public String writeFormated() {
		return Filler.ZERO_LEFT.fill(numero ,8)+"."+getDv();
	}

	@Override
	public String toString() {
		return writeFormated();
	}

}
