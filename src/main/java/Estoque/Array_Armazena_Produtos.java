/*
 * Holds the parts returned by the GID as parallel lists, one per field, with each Set appending to
 * its own list. An index i refers to the same part across lists only if every setter is called
 * once per part, in the same part order. Getters exist for six of the thirteen lists and return
 * the lists themselves, so callers see later additions and their own changes reach this object.
 */
package Estoque;

import java.util.ArrayList;
import java.util.List;

//PECAS DEVOLVIDAS PELO GID: CADA Set ACRESCENTA O CAMPO DE UMA PECA A SUA LISTA
public class Array_Armazena_Produtos {

    private final List<String> codigo = new ArrayList<>();
    private final List<String> nome = new ArrayList<>();
    private final List<String> marca = new ArrayList<>();
    private final List<String> modelo = new ArrayList<>();
    private final List<String> situacao_peca = new ArrayList<>();
    private final List<String> peca_acoplada = new ArrayList<>();
    private final List<String> tipo_veiculo = new ArrayList<>();
    private final List<String> codigo_nota = new ArrayList<>();
    private final List<String> ano = new ArrayList<>();
    private final List<String> placa = new ArrayList<>();
    private final List<String> grupo = new ArrayList<>();
    private final List<String> observacoes = new ArrayList<>();
    private final List<String> chassi = new ArrayList<>();

    /**
     * Each call appends; skipping or repeating a call for one part shifts every later part in that
     * list.
     */
    public void SetCodigo(String codigo) {
        this.codigo.add(codigo);
    }

    public void SetNome(String nome) {
        this.nome.add(nome);
    }

    public void SetMarca(String marca) {
        this.marca.add(marca);
    }

    public void SetModelo(String modelo) {
        this.modelo.add(modelo);
    }

    public void SetSituacao_Peca(String situacao_peca) {
        this.situacao_peca.add(situacao_peca);
    }

    public void SetPeca_Acoplada(String peca_acoplada) {
        this.peca_acoplada.add(peca_acoplada);
    }

    public void SetTipo_Veiculo(String tipo_veiculo) {
        this.tipo_veiculo.add(tipo_veiculo);
    }

    public void SetCodigo_Nota(String codigo_nota) {
        this.codigo_nota.add(codigo_nota);
    }

    public void SetAno(String ano) {
        this.ano.add(ano);
    }

    public void SetPlaca(String placa) {
        this.placa.add(placa);
    }

    public void SetGrupo(String grupo) {
        this.grupo.add(grupo);
    }

    public void SetObservacoes(String observacoes) {
        this.observacoes.add(observacoes);
    }

    public void SetChassi(String chassi) {
        this.chassi.add(chassi);
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<String> GetCodigo() {
        return codigo;
    }

    public List<String> GetNome() {
        return nome;
    }

    public List<String> GetMarca() {
        return marca;
    }

    public List<String> GetModelo() {
        return modelo;
    }

    public List<String> GetSituacao_Peca() {
        return situacao_peca;
    }

    public List<String> GetAno() {
        return ano;
    }

}
