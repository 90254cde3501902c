/*
 * Stand-in for the JRimum bopepo class of the same name (library not served by Maven Central):
 * a bank slip for a title. Works out the FEBRABAN barcode (44 digits: bank, currency 9, general
 * check digit, due-date factor, value, 25-digit free field of the bank) and the linha digitável,
 * and keeps the texts the viewer prints (instructions, place of payment, extra texts by name).
 */
package org.jrimum.bopepo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jrimum.bopepo.campolivre.CampoLivre;
import org.jrimum.bopepo.parametro.ParametroBancoSicredi;
import org.jrimum.bopepo.parametro.ParametroHSBC;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.TipoDeCobranca;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;
import org.jrimum.domkee.financeiro.banco.hsbc.TipoIdentificadorCNR;
import org.jrimum.vallia.digitoverificador.Modulo;

public class Boleto {

    private static final LocalDate DATA_BASE = LocalDate.of(1997, 10, 7);

    private final Titulo titulo;
    private final CampoLivre campoLivre;
    private final Map<String, String> textosExtras = new LinkedHashMap<>();
    private final String[] instrucoes = new String[9];
    private String localPagamento = "";

    public Boleto(Titulo titulo) {
        this(titulo, null);
    }

    public Boleto(Titulo titulo, CampoLivre campoLivre) {
        this.titulo = titulo;
        this.campoLivre = campoLivre;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void addTextosExtras(String nome, String valor) {
        textosExtras.put(nome, valor);
    }

    public Map<String, String> getTextosExtras() {
        return textosExtras;
    }

    public void setLocalPagamento(String localPagamento) {
        this.localPagamento = localPagamento;
    }

    public String getLocalPagamento() {
        return localPagamento;
    }

    public void setInstrucao1(String texto) {
        instrucoes[1] = texto;
    }

    public void setInstrucao2(String texto) {
        instrucoes[2] = texto;
    }

    public void setInstrucao3(String texto) {
        instrucoes[3] = texto;
    }

    public void setInstrucao4(String texto) {
        instrucoes[4] = texto;
    }

    public void setInstrucao6(String texto) {
        instrucoes[6] = texto;
    }

    public void setInstrucao7(String texto) {
        instrucoes[7] = texto;
    }

    public void setInstrucao8(String texto) {
        instrucoes[8] = texto;
    }

    /** The instructions set, in their order. */
    public String[] getInstrucoes() {
        return java.util.Arrays.stream(instrucoes).filter(i -> i != null && !i.isEmpty()).toArray(String[]::new);
    }

    /** Due-date factor: days since 07/10/1997; from 22/02/2025 (day 10000) it starts again at 1000. */
    public static int Fator_Vencimento(LocalDate vencimento) {
        long dias = ChronoUnit.DAYS.between(DATA_BASE, vencimento);
        if (dias < 1000) {
            throw new IllegalArgumentException("DATA DE VENCIMENTO INVÁLIDA: " + vencimento);
        }
        // JRimum's bopepo refuses due dates after 21/02/2025, but this stub wraps the factor
        // instead. For example, day 9999 gives 8999 % 9000 + 1000 = 9999, day 10000 gives 9000 %
        // 9000 + 1000 = 1000, and day 10001 gives 1001.
        return (int) ((dias - 1000) % 9000) + 1000;
    }

    /** The 44 digits of the barcode. */
    public String getCodigoDeBarras() {
        // In JRimum, getCodigoDeBarras returns a CodigoDeBarras object; this stub returns the 44
        // digits as a plain String, so callers here handle text, not that type.
        LocalDate vencimento = titulo.getDataDoVencimento().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        long centavos = titulo.getValor().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        String livre = campoLivre != null ? campoLivre.write() : Campo_Livre();
        if (livre.length() != 25 || !livre.matches("[0-9]+")) {
            throw new IllegalStateException("CAMPO LIVRE INVÁLIDO: " + livre);
        }
        String semDigito = titulo.getContaBancaria().getBanco().getCodigo() + "9"
                + String.format("%04d%010d", Fator_Vencimento(vencimento), centavos) + livre;
        int resto = Modulo.calculeSomaSequencialMod11(semDigito, 2, 9) % 11;
        int digito = 11 - resto;
        if (digito == 0 || digito == 10 || digito == 11) {
            digito = 1;
        }
        return semDigito.substring(0, 4) + digito + semDigito.substring(4);
    }

    /** The linha digitável: the barcode in five fields, the first three with a modulo 10 digit. */
    public String getLinhaDigitavel() {
        // In JRimum, getLinhaDigitavel returns a LinhaDigitavel object; this stub returns the
        // formatted String with dots and spaces already in place.
        String c = getCodigoDeBarras();
        String campo1 = c.substring(0, 4) + c.substring(19, 24);
        String campo2 = c.substring(24, 34);
        String campo3 = c.substring(34, 44);
        campo1 += Dv10(campo1);
        campo2 += Dv10(campo2);
        campo3 += Dv10(campo3);
        return campo1.substring(0, 5) + "." + campo1.substring(5) + " "
                + campo2.substring(0, 5) + "." + campo2.substring(5) + " "
                + campo3.substring(0, 5) + "." + campo3.substring(5) + " "
                + c.charAt(4) + " " + c.substring(5, 19);
    }

    private static int Dv10(String numero) {
        return (10 - Modulo.calculeSomaSequencialMod10(numero, 1, 2) % 10) % 10;
    }

    private static String Zeros(Number numero, int tamanho) {
        return String.format("%0" + tamanho + "d", numero.longValue());
    }

    private static String Zeros(String numero, int tamanho) {
        return Zeros(Long.parseLong(numero.replaceAll("[^0-9]", "")), tamanho);
    }

    /** The free field (positions 20 to 44) by the bank's own rules. */
    private String Campo_Livre() {
        ContaBancaria conta = titulo.getContaBancaria();
        String nn = titulo.getNossoNumero();
        String carteira = Zeros(conta.getCarteira().getCodigo(), 2);
        String agencia = Zeros(conta.getAgencia().getCodigo(), 4);
        Integer numeroConta = conta.getNumeroDaConta().getCodigoDaConta();
        switch (conta.getBanco().getCodigo()) {
            case "001":
                if (nn.length() != 17) {
                    throw new IllegalArgumentException("NOSSO NÚMERO DO BANCO DO BRASIL DEVE TER 17 DÍGITOS (CONVÊNIO DE 7 DÍGITOS): " + nn);
                }
                return "000000" + nn + carteira;
            case "237":
                return agencia + carteira + Zeros(nn, 11) + Zeros(numeroConta, 7) + "0";
            case "041": {
                String base = "21" + agencia + Zeros(numeroConta, 7) + Zeros(nn, 8) + "40";
                return base + Duplo_Digito_Banrisul(base);
            }
            case "399":
                if (conta.getCarteira().getTipoDeCobranca() == TipoDeCobranca.COM_REGISTRO) {
                    return Zeros(nn, 10) + titulo.getDigitoDoNossoNumero() + agencia + Zeros(numeroConta, 7) + "00" + "1";
                }
                Number identificador = titulo.getParametrosBancarios() == null ? null
                        : titulo.getParametrosBancarios().getValor(ParametroHSBC.IDENTIFICADOR_CNR);
                if (identificador == null || identificador.intValue() != TipoIdentificadorCNR.COM_VENCIMENTO.getConstante()) {
                    throw new IllegalArgumentException("PARÂMETRO BANCÁRIO IDENTIFICADOR_CNR DO HSBC NÃO INFORMADO");
                }
                LocalDate v = titulo.getDataDoVencimento().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
                return Zeros(numeroConta, 7) + Zeros(nn, 13) + String.format("%03d%d", v.getDayOfYear(), v.getYear() % 10) + "2";
            case "748": {
                Number posto = titulo.getParametrosBancarios() == null ? null
                        : titulo.getParametrosBancarios().getValor(ParametroBancoSicredi.POSTO_DA_AGENCIA);
                if (posto == null) {
                    throw new IllegalArgumentException("PARÂMETRO BANCÁRIO POSTO_DA_AGENCIA DO SICREDI NÃO INFORMADO");
                }
                String base = (conta.getCarteira().getTipoDeCobranca() == TipoDeCobranca.COM_REGISTRO ? "1" : "3")
                        + "1" + Zeros(nn, 8) + titulo.getDigitoDoNossoNumero() + agencia + Zeros(posto, 2)
                        + Zeros(numeroConta, 5) + (titulo.getValor().signum() > 0 ? "1" : "0") + "0";
                int resto = Modulo.calculeSomaSequencialMod11(base, 2, 9) % 11;
                return base + (resto <= 1 ? 0 : 11 - resto);
            }
            default:
                throw new IllegalArgumentException("CAMPO LIVRE NÃO INFORMADO PARA O BANCO " + conta.getBanco().getCodigo());
        }
    }

    /** Banrisul "NC": a modulo 10 digit, then a modulo 11 digit (weights 2-7); remainder 1 raises the first. */
    private static String Duplo_Digito_Banrisul(String base) {
        int d1 = Dv10(base);
        while (true) {
            int resto = Modulo.calculeSomaSequencialMod11(base + d1, 2, 7) % 11;
            if (resto == 0) {
                return d1 + "0";
            }
            if (resto != 1) {
                return d1 + "" + (11 - resto);
            }
            d1 = (d1 + 1) % 10;
        }
    }

    /** The value as printed (1.234,56). */
    public static String Valor(BigDecimal valor) {
        return String.format(new java.util.Locale("pt", "BR"), "%,.2f", valor);
    }
}
