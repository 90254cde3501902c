package TorneNor;

import java.awt.HeadlessException;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

public class Class_Atualiza_Banco_de_Dados {
    
    private Statement stmt = null;
    
    private void WebService_NFCe(){
        String sql = "SELECT * FROM WEB_SERVICE_NFCE";
        ResultSet rs = null;
        String web_service = null;
        try{
            rs=stmt.executeQuery(sql);
            while (rs.next()){
                web_service = rs.getString("WEB_SERVICE");
            }
        }catch (SQLException e){        
        }
        if (rs==null){
            try{
                stmt.executeUpdate("CREATE TABLE WEB_SERVICE_NFCE ("
                    + "WEB_SERVICE VARCHAR(100)"
                    + ")");
                stmt.execute("INSERT INTO WEB_SERVICE_NFCE (WEB_SERVICE) VALUES('19 - Sefaz Rio Grande do Sul - (RS)')");
                
            } catch (SQLException e){
            }
        }
        if (web_service==null){
            try{
                stmt.executeUpdate("ALTER TABLE WEB_SERVICE_NFCE ADD WEB_SERVICE VARCHAR(100)");
            } catch (SQLException e){
            }
        }
    }
    
    public void TABELA_IMPOSTOS(){
        String sql = "SELECT * FROM TABELA_IMPOSTOS";
        ResultSet rs = null;
        String ncm = null;
        String aliquota = null;
        try{
            rs=stmt.executeQuery(sql);
            while (rs.next()){
                ncm = rs.getString("NCM");
                aliquota = rs.getString("ALIQUOTA_MEDIA");
            }
        }catch (SQLException e){        
        }
        if (rs==null){
            try{
                stmt.executeUpdate("CREATE TABLE TABELA_IMPOSTOS ("
                    + "NCM VARCHAR(20), "
                    + "ALIQUOTA_MEDIA VARCHAR(20)"
                    + ")");               
            } catch (SQLException e){
            }
        }
        if (ncm==null){
            try{
                stmt.executeUpdate("ALTER TABLE TABELA_IMPOSTOS ADD NCM VARCHAR(20)");               
            } catch (SQLException e){
            }
        }
        if (aliquota==null){
            try{
                stmt.executeUpdate("ALTER TABLE TABELA_IMPOSTOS ADD ALIQUOTA_MEDIA VARCHAR(20)");               
            } catch (SQLException e){
            }
        }
    }
    
    private void Update_Tabela_NCM(){
        try {
            stmt.execute("DELETE FROM TABELA_NCM");
            try (BufferedReader StrR = new BufferedReader(new FileReader("TABELA_NCM.csv"));
                 PreparedStatement insert = stmt.getConnection().prepareStatement("INSERT INTO TABELA_NCM(GET_NCM,GET_DESCRICAO) VALUES(?,?)")) {
                String Str;
                while((Str = StrR.readLine())!=null){
                    String TableLine[] = Str.split(";");
                    // values are bound as parameters so quotes in the CSV text do not break the statement
                    insert.setString(1, TableLine[0]);
                    insert.setString(2, TableLine[1]);
                    insert.execute();
                }
            }
        } catch ( SQLException | IOException e) {          
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
    
    public void AtualizaBD(){
        try {
            Vendedores();
            LOCAL_SERVIDOR();
            Empresa();
            Clientes();
            Credito_Inf();
            Credito_Produtos();
            Cheques();
            NFe_Protocolo();
            Totais_Tipo_Lancamentos();
            Mail();
            WebService();
            WebService_NFCe();
            NFeNumero();
            NFCeNumero();
            AmbienteNFE();
            Boletos();
            Lancamentos_Contas();
            Boletos_Registrados();
            Historico_Boletos_Enviados();
            Contas_Bancarias_Boletos();
            Configuracoes_Boletos();
            Boletos_Retornados();
            NFE_SAVE_DADOS();
            NFE_SAVE_DEST();
            NFE_SAVE_PROD();
            NFE_SAVE_TRANS();
            NFE_SAVE_VOL();
            NFE_SAVE_PAG();
            Tipo_Certificado_Digital();
            TABELA_IMPOSTOS();
            Cabecalho_Mensagens();
            Grupos();
            SubGrupos();
            Reserva_Estoque();
            Login();
            Web_Service_Gid();
            Natureza_Operacao();
            VersaoSistema();
            Gerar_XML();
            Valor_Credito_SN();
            Transportadoras();
            Fixa_Impostos_Venda();
            Fixa_Impostos_Compra();
            Configuracoes_Venda();
            Contas_Pagar();
            TotalLancamentos();
            Contas_Receber();
            Contas_Bancarias();
            Estorno_Recebidas();
            Estorno_Pagas();
            Extratos();
            Tipos_lancamentos();
            Historico_Pagamentos();
            Historico_Recebimentos();
            Etiquetas();
            Tabela_NCM();
            Update_Tabela_NCM();
            Buscar_NCM();
            Update_Web_Service();
            Padrao_Inf_Add();
            Fluxo_Caixa();
            Saques_Caixa();
            Depositos_Caixa();
            Pre_Venda_Dados();
            Pre_Venda_Produtos();
            Opcoes_Impressao();
            Email_Envio_Notas();
            Msgm_GID();
            Vendas_Cupom_Inf();
            Vendas_Cupom_Prod();
            CFOP_Extorno();
            Consulta_Preco();
            NFCE_CSC();
            CONFIGURA_SPED();

            JOptionPane.showMessageDialog(null, "BANCO DE DADOS ATUALIZADO COM SUCESSO!");
        }catch (HeadlessException e){
            JOptionPane.showMessageDialog(null, e.toString());
        }
    }
}
