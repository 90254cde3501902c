/*
 * Stand-in for the JRimum domkee class of the same name (library not served by Maven Central):
 * the title a boleto collects (account, payer, beneficiary, numbers, value and dates).
 */
package org.jrimum.domkee.financeiro.banco.febraban;

import java.math.BigDecimal;
import java.util.Date;
import org.jrimum.domkee.financeiro.banco.ParametrosBancariosMap;

public class Titulo {

    public enum Aceite {
        A, N
    }

    private final ContaBancaria contaBancaria;
    private final Sacado sacado;
    private final Cedente cedente;
    private String numeroDoDocumento;
    private String nossoNumero;
    private String digitoDoNossoNumero;
    private BigDecimal valor;
    private BigDecimal desconto;
    private BigDecimal deducao;
    private BigDecimal mora;
    private BigDecimal acrecimo;
    private BigDecimal valorCobrado;
    private Date dataDoDocumento;
    private Date dataDoVencimento;
    private TipoDeTitulo tipoDeDocumento;
    private Aceite aceite;
    private ParametrosBancariosMap parametrosBancarios;

    public Titulo(ContaBancaria contaBancaria, Sacado sacado, Cedente cedente) {
        this.contaBancaria = contaBancaria;
        this.sacado = sacado;
        this.cedente = cedente;
    }

    public ContaBancaria getContaBancaria() {
        return contaBancaria;
    }

    public Sacado getSacado() {
        return sacado;
    }

    public Cedente getCedente() {
        return cedente;
    }

    public String getNumeroDoDocumento() {
        return numeroDoDocumento;
    }

    public void setNumeroDoDocumento(String numeroDoDocumento) {
        this.numeroDoDocumento = numeroDoDocumento;
    }

    public String getNossoNumero() {
        return nossoNumero;
    }

    public void setNossoNumero(String nossoNumero) {
        this.nossoNumero = nossoNumero;
    }

    public String getDigitoDoNossoNumero() {
        return digitoDoNossoNumero;
    }

    public void setDigitoDoNossoNumero(String digitoDoNossoNumero) {
        this.digitoDoNossoNumero = digitoDoNossoNumero;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    /**
     * Discount, deduction, interest, addition and charged value have only setters in this stub and
     * feed nothing, while the JRimum Titulo also has getters for each of them.
     */
    public void setDesconto(BigDecimal desconto) {
        this.desconto = desconto;
    }

    public void setDeducao(BigDecimal deducao) {
        this.deducao = deducao;
    }

    public void setMora(BigDecimal mora) {
        this.mora = mora;
    }

    public void setAcrecimo(BigDecimal acrecimo) {
        this.acrecimo = acrecimo;
    }

    public void setValorCobrado(BigDecimal valorCobrado) {
        this.valorCobrado = valorCobrado;
    }

    public Date getDataDoDocumento() {
        return dataDoDocumento;
    }

    public void setDataDoDocumento(Date dataDoDocumento) {
        this.dataDoDocumento = dataDoDocumento;
    }

    public Date getDataDoVencimento() {
        return dataDoVencimento;
    }

    public void setDataDoVencimento(Date dataDoVencimento) {
        this.dataDoVencimento = dataDoVencimento;
    }

    public TipoDeTitulo getTipoDeDocumento() {
        return tipoDeDocumento;
    }

    public void setTipoDeDocumento(TipoDeTitulo tipoDeDocumento) {
        this.tipoDeDocumento = tipoDeDocumento;
    }

    public Aceite getAceite() {
        return aceite;
    }

    public void setAceite(Aceite aceite) {
        this.aceite = aceite;
    }

    public ParametrosBancariosMap getParametrosBancarios() {
        return parametrosBancarios;
    }

    public void setParametrosBancarios(ParametrosBancariosMap parametrosBancarios) {
        this.parametrosBancarios = parametrosBancarios;
    }
}
