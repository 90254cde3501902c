/*
 * Holds one inventory row: code, description, type, value and quantity. It is a mutable bean that
 * the report data source reads through its getters.
 */
package Relatorios;

public class Class_Relatorio_Registro_Inventario_Data_Set {
    private String CODIGO;
    private String DESCRICAO;
    private String TIPO;
    /**
     * VALOR and QUANTIDADE are boxed Doubles, so either can be null and is returned that way to
     * the report.
     */
    private Double VALOR;
    private Double QUANTIDADE;

    public Class_Relatorio_Registro_Inventario_Data_Set(String codigo, String descricao, String tipo, Double valor, Double quantidade){
        this.CODIGO = codigo;
        this.DESCRICAO = descricao;
        this.TIPO = tipo;
        this.VALOR = valor;
        this.QUANTIDADE = quantidade;
    }

    public String getCODIGO(){
        return CODIGO;
    }
    public void setCODIGO(String info){
        this.CODIGO = info;
    }
    public String getDESCRICAO(){
        return DESCRICAO;
    }
    public void setDESCRICAO(String info){
        this.DESCRICAO = info;
    }
    public String getTIPO(){
        return TIPO;
    }
    public void setTIPO(String info){
        this.TIPO = info;
    }
    public Double getVALOR(){
        return VALOR;
    }
    public void setVALOR(Double info){
        this.VALOR = info;
    }
    public Double getQUANTIDADE(){
        return QUANTIDADE;
    }
    public void setQUANTIDADE(Double info){
        this.QUANTIDADE = info;
    }

    
}
