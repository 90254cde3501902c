/*
 * Drives a sale through NF-e or NFC-e emission. Produto turns typed product fields into an
 * InfProdutos item with ICMS, PIS/COFINS and IPI computed by the company regime; Emitir then
 * generates the access key, loads company and client rows through Linha, fills the static fields
 * of Class_Gera_XML_Envio_Vendas, sums the items with Totais, generates the XML and, if it came
 * out non-empty, stores everything with Gravar_Nota. Gravar_Autorizada needs the XML file
 * Gravar_Nota wrote. The static NFE flag is shared state read by the key generator and by
 * Gravar_Autorizada.
 */
package vendas;

import IxdeTro.Class_Local_Servidor;
import RenviTec.Class_Conexao_Banco_de_Dados;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import nfe.Class_Atualiza_NFe_Protocolo;
import nfe.Class_Atualiza_Numero_NFE;
import nfe.Class_Calcula_Valor_Imposto_NFe;
import nfe.Class_Gera_Chave_Acesso;
import nfe.Class_Limpa_Dados_XML;
import nfe.Class_Retorna_Ambiente_de_Envio;
import nfe.Class_Salva_Dados_NFe;
import nfe.Class_Verifica_Sefaz_Contingencia;

//TELA DE VENDA COM NF-E (55) / NFC-E (65): PREENCHE OS DADOS DO GERADOR DO XML, GERA, GRAVA E NUMERA A NOTA
public class Menu_Vendas {

    //true = NF-E (55), false = NFC-E (65)
    public static boolean NFE = true;
    //0 = CONSUMIDOR FINAL, 1 = REVENDEDOR
    public static JComboBox<String> txt_indicador_consumidor = new JComboBox<>(new String[]{"CONSUMIDOR FINAL", "REVENDEDOR"});

    /**
     * Opened once by the constructor and reused by every Linha call of this instance; it stays
     * null if the constructor's connection failed.
     */
    private Connection conn = null;
    String databaseURL1 = Class_Conexao_Banco_de_Dados.local;
    String user = Class_Conexao_Banco_de_Dados.usuario;
    String password = Class_Conexao_Banco_de_Dados.senha;
    String driverName = "org.firebirdsql.jdbc.FBDriver";

    public Menu_Vendas() {
        try {
            Class.forName(driverName);
            conn = DriverManager.getConnection(databaseURL1, user, password);
        } catch (ClassNotFoundException | SQLException ex) {
            JOptionPane.showMessageDialog(null, "ERRO SQL: " + ex.getMessage());
        }
    }

    //ITEM DA NOTA COMO A TELA O MONTA
    public static class InfProdutos {
        /**
         * Amounts are text with a dot decimal point, as Produto writes them through F. Fields
         * Produto never sets keep these defaults, such as ModBc "3", ModSt "4", CodEnq "999" and
         * PossuiIPI "N", and Gravar_Nota saves them as they are; the fields are package-private so
         * the outer class reads and writes them directly.
         */
        String Cod = "", Produto = "", NCM = "", CEST = "", CFOP = "", UniCOM = "", QntCOM = "0", ValoCOM = "0.00", Total = "0.00",
                ValorFrete = "0.00", Desconto = "0.00", InfADD = "", CstIcms = "", Origem = "0", ModBc = "3", BcIcms = "0.00",
                AliqICMS = "0", ValICMS = "0.00", ReducaoICMS = "0", ModSt = "4", MVA = "0", ReducaoICMS_ST = "0", BcIcmsST = "0.00",
                aliqST = "0", ValST = "0.00", pCredSN = "0.00", vCredICMSSN = "0.00", vBCSTRet = "0.00", vICMSSTRet = "0.00",
                CstPis = "", BcPIS = "0.00", AliqPIS = "0.00", TotPIS = "0.00", CstCofins = "", BcCOFINS = "0.00", AliqCOFINS = "0.00",
                TotCOFINS = "0.00", PossuiIPI = "N", CodEnq = "999", CstIPI = "", ValUniIPI = "0.00", ValIPI = "0.00",
                pFCPUFDest = "0", pICMSInter = "0", pICMSInterPart = "0", pICMSUFDest = "0", vBCUFDest = "0", vFCPUFDest = "0",
                vICMSUFDest = "0", vICMSUFRemet = "0", Aliq_Dif = "0", Val_Dif = "0.00", Aliq_ST_Retido = "0", BC_ST_Retido = "0.00",
                Val_ST_Retido = "0.00";

        /**
         * The getters serve as method references in Totais.
         */
        public String getCod() { return Cod; }
        public String getProduto() { return Produto; }
        public String getNCM() { return NCM; }
        public String getCEST() { return CEST; }
        public String getCFOP() { return CFOP; }
        public String getUniCOM() { return UniCOM; }
        public String getQntCOM() { return QntCOM; }
        public String getValoCOM() { return ValoCOM; }
        public String getTotal() { return Total; }
        public String getValorFrete() { return ValorFrete; }
        public String getDesconto() { return Desconto; }
        public String getInfADD() { return InfADD; }
        public String getCstIcms() { return CstIcms; }
        public String getOrigem() { return Origem; }
        public String getModBc() { return ModBc; }
        public String getBcIcms() { return BcIcms; }
        public String getAliqICMS() { return AliqICMS; }
        public String getValICMS() { return ValICMS; }
        public String getReducaoICMS() { return ReducaoICMS; }
        public String getModSt() { return ModSt; }
        public String getMVA() { return MVA; }
        public String getReducaoICMS_ST() { return ReducaoICMS_ST; }
        public String getBcIcmsST() { return BcIcmsST; }
        public String getaliqST() { return aliqST; }
        public String getValST() { return ValST; }
        public String getpCredSN() { return pCredSN; }
        public String getvCredICMSSN() { return vCredICMSSN; }
        public String getvBCSTRet() { return vBCSTRet; }
        public String getvICMSSTRet() { return vICMSSTRet; }
        public String getCstPis() { return CstPis; }
        public String getBcPIS() { return BcPIS; }
        public String getAliqPIS() { return AliqPIS; }
        public String getTotPIS() { return TotPIS; }
        public String getCstCofins() { return CstCofins; }
        public String getBcCOFINS() { return BcCOFINS; }
        public String getAliqCOFINS() { return AliqCOFINS; }
        public String getTotCOFINS() { return TotCOFINS; }
        public String getPossuiIPI() { return PossuiIPI; }
        public String getCodEnq() { return CodEnq; }
        public String getCstIPI() { return CstIPI; }
        public String getValUniIPI() { return ValUniIPI; }
        public String getValIPI() { return ValIPI; }
        public String getpFCPUFDest() { return pFCPUFDest; }
        public String getpICMSInter() { return pICMSInter; }
        public String getpICMSInterPart() { return pICMSInterPart; }
        public String getpICMSUFDest() { return pICMSUFDest; }
        public String getvBCUFDest() { return vBCUFDest; }
        public String getvFCPUFDest() { return vFCPUFDest; }
        public String getvICMSUFDest() { return vICMSUFDest; }
        public String getvICMSUFRemet() { return vICMSUFRemet; }
        public String getAliq_Dif() { return Aliq_Dif; }
        public String getVal_Dif() { return Val_Dif; }
        public String getAliq_ST_Retido() { return Aliq_ST_Retido; }
        public String getBC_ST_Retido() { return BC_ST_Retido; }
        public String getVal_ST_Retido() { return Val_ST_Retido; }
    }

    //CAMPOS DIGITADOS DE UM PRODUTO, NA ORDEM DA TELA
    public static final String[] CAMPOS_PRODUTO = {"Código", "Descrição", "NCM", "CFOP", "Unidade", "Quantidade", "Valor Unitário",
        "CST/CSOSN do ICMS", "Alíquota ICMS (%)", "CST PIS/COFINS", "Alíquota PIS (%)", "Alíquota COFINS (%)", "IPI por Unidade (R$)"};

    //MONTA O ITEM E CALCULA OS IMPOSTOS PELO REGIME (CRT) DA EMPRESA: 1 = SIMPLES NACIONAL, 3 = REGIME NORMAL;
    //CFOP, CST E PIS/COFINS DEIXADOS VAZIOS SAO OS IMPOSTOS FIXOS DE VENDA (FIXA_IMPOSTOS_VENDA)
    public <T extends InfProdutos> T Produto(T p, String... c) {
        // c follows CAMPOS_PRODUTO index for index and needs all 13 entries. Only the first
        // character of EMPRESA_CST counts as the regime; with no SYLENIX row the map is empty and
        // "3" is used.
        String crt = Linha("SELECT EMPRESA_CST FROM SYLENIX").getOrDefault("EMPRESA_CST", "3").substring(0, 1);
        Map<String, String> fixa = Linha("SELECT * FROM FIXA_IMPOSTOS_VENDA");
        // Taken before the fill below: the typed CST at index 9 serves both taxes, but when it is
        // blank PIS falls back to FIXA_ST_PIS and COFINS to FIXA_ST_COFINS.
        String cstCofins = c[9].isEmpty() ? fixa.getOrDefault("FIXA_ST_COFINS", "") : c[9];
        // The copy keeps the fill from writing into the caller's array and gives the lambda an
        // effectively final array, which c, reassigned below, is not.
        String[] campos = c.clone();
        // Each blank entry at indexes 3, 7, 9, 10 and 11 takes its fixed column, or "" when
        // FIXA_IMPOSTOS_VENDA has no row, while typed values win; the indexes are independent, so
        // Map.of's unspecified order does not matter.
        Map.of(3, "FIXA_CFOP", 7, "FIXA_CST", 9, "FIXA_ST_PIS", 10, "FIXA_VALOR_PIS", 11, "FIXA_VALOR_COFINS")
                .forEach((i, coluna) -> campos[i] = campos[i].isEmpty() ? fixa.getOrDefault(coluna, "") : campos[i]);
        c = campos;
        // Num accepts a comma, so quantity "2,5" and value "10" give total 25.0.
        double qnt = Num(c[5]), valor = Num(c[6]), total = qnt * valor;
        p.Cod = c[0];
        p.Produto = c[1];
        p.NCM = c[2].replaceAll("[^0-9]", "");
        p.CFOP = c[3];
        p.UniCOM = c[4];
        // Quantity keeps four decimals and money two: 2.5 becomes "2.5000" and 25.0 becomes
        // "25.00".
        p.QntCOM = String.format(Locale.US, "%.4f", qnt);
        p.ValoCOM = F(valor);
        p.Total = F(total);
        p.CstIcms = c[7];
        // Regime "1": only CSOSN 101, 201 and 900 carry the credit, at the VALOR_CREDITO_SN rate
        // on the item total, so rate 1.25 on 25.00 gives 0.3125, saved as "0.31"; the ICMS fields
        // keep their defaults.
        if (crt.equals("1")) {
            if (Arrays.asList("101", "201", "900").contains(c[7])) {
                p.pCredSN = F(Aliquota_Valor_Credito_SN());
                p.vCredICMSSN = F(total * Aliquota_Valor_Credito_SN() / 100);
            }
        } else if (Arrays.asList("00", "10", "20", "51", "70", "90").contains(c[7])) {
            p.BcIcms = F(total);
            p.AliqICMS = F(Num(c[8]));
            p.ValICMS = F(total * Num(c[8]) / 100);
        }
        p.CstPis = c[9];
        p.CstCofins = cstCofins;
        // The CST is compared as a number, so "01" reads as 1; blank or non-numeric text throws
        // NumberFormatException out of this method.
        int cst = Integer.parseInt(c[9]);
        // CST 4 to 9 leave PIS and COFINS at zero; any other sets both bases to the item total, so
        // a PIS rate of 1.65 on 25.00 gives "0.41".
        if (cst < 4 || cst > 9) {
            p.BcPIS = p.BcCOFINS = F(total);
            p.AliqPIS = F(Num(c[10]));
            p.AliqCOFINS = F(Num(c[11]));
            p.TotPIS = F(total * Num(c[10]) / 100);
            p.TotCOFINS = F(total * Num(c[11]) / 100);
        }
        // IPI applies only in regime "3" with a positive per-unit amount and is charged per unit:
        // 2.5 units at 1.00 give "2.50"; the CST is always "50".
        if (crt.equals("3") && Num(c[12]) > 0) {
            p.PossuiIPI = "S";
            p.CstIPI = "50";
            p.ValUniIPI = F(Num(c[12]));
            p.ValIPI = F(qnt * Num(c[12]));
        }
        // The same object comes back, typed as the caller's subclass.
        return p;
    }

    //TOTAIS DA NOTA SOMADOS DOS ITENS
    public static Map<String, Double> Totais(List<? extends InfProdutos> itens) {
        Map<String, Double> t = new HashMap<>();
        // soma reads one field from every item through its getter and adds the values with Num; an
        // empty list gives 0.0 for every key.
        Function<Function<InfProdutos, String>, Double> soma = campo -> itens.stream().mapToDouble(i -> Num(campo.apply(i))).sum();
        t.put("BC", soma.apply(InfProdutos::getBcIcms));
        t.put("ICMS", soma.apply(InfProdutos::getValICMS));
        t.put("BCST", soma.apply(InfProdutos::getBcIcmsST));
        t.put("ST", soma.apply(InfProdutos::getValST));
        t.put("PROD", soma.apply(InfProdutos::getTotal));
        t.put("FRETE", soma.apply(InfProdutos::getValorFrete));
        t.put("DESC", soma.apply(InfProdutos::getDesconto));
        t.put("IPI", soma.apply(InfProdutos::getValIPI));
        t.put("PIS", soma.apply(InfProdutos::getTotPIS));
        t.put("COFINS", soma.apply(InfProdutos::getTotCOFINS));
        // Note total = products − discount + ST + freight + IPI, so 25.00 − 1.00 + 0 + 2.00 + 2.50
        // = 28.50; ICMS, PIS and COFINS are not added.
        t.put("NF", t.get("PROD") - t.get("DESC") + t.get("ST") + t.get("FRETE") + t.get("IPI"));
        return t;
    }

    //VENDA: cliente VAZIO SO NA NFC-E; DEVOLVE A CHAVE DE ACESSO OU null
    public String Emitir(boolean nfe, String cliente, String natureza, String tPag, boolean sucata, List<InfProdutos> itens) {
        // Set first because ChaveAcesso reads NFE to choose the number table and model, and
        // Gravar_Autorizada reads it later to pick the folder.
        NFE = nfe;
        new Class_Limpa_Dados_XML().Limpa_Dados();
        Map<String, String> e = Linha("SELECT * FROM SYLENIX");
        // Only an NFC-e with no client skips the client query; an NF-e queries even with an empty
        // id and is rejected below if no row matches.
        Map<String, String> d = cliente.isEmpty() && !nfe ? new HashMap<>() : Linha("SELECT * FROM CLIENTES WHERE CLIENTE_ID=?", cliente);
        // Returns before the key is generated and before anything is written.
        if (e.isEmpty() || (d.isEmpty() && nfe) || itens.isEmpty()) {
            JOptionPane.showMessageDialog(null, "EMPRESA, CLIENTE OU PRODUTOS NÃO INFORMADOS!");
            return null;
        }
        Class_Gera_Chave_Acesso chave = new Class_Gera_Chave_Acesso();
        // A null number takes the next one from the number table, with emission type "1".
        chave.ChaveAcesso(null, "1");
        Class_Gera_XML_Envio_Vendas.ID = chave.retornaChave();
        // Index 43 is the 44th character of the key, its check digit.
        Class_Gera_XML_Envio_Vendas.cDV = chave.retornaChave().substring(43);
        Class_Gera_XML_Envio_Vendas.NUMERONFE = chave.retornaNumero();
        Class_Gera_XML_Envio_Vendas.MODELONFE = nfe ? "55" : "65";
        //A NFC-E SAI NA SERIE 2 (Class_Gera_XML_Envio_Vendas)
        Class_Gera_XML_Envio_Vendas.SERIENFE = nfe ? "1" : "2";
        // Entry and exit share one timestamp.
        Class_Gera_XML_Envio_Vendas.DataEntrada = Class_Gera_XML_Envio_Vendas.DataSaida = Data_Hora();
        Class_Gera_XML_Envio_Vendas.TpNF = "1";
        Class_Gera_XML_Envio_Vendas.TpIMP = "1";
        Class_Gera_XML_Envio_Vendas.TpEMIS = "1";
        Class_Gera_XML_Envio_Vendas.ProcEmin = "0";
        Class_Gera_XML_Envio_Vendas.FinNFE = "1";
        Class_Gera_XML_Envio_Vendas.indPres = "1";
        Class_Gera_XML_Envio_Vendas.Natureza = natureza;
        Class_Gera_XML_Envio_Vendas.ModoFRETE = "9";
        Class_Gera_XML_Envio_Vendas.InfADD = Linha("SELECT INF_ADD FROM PADRAO_INF_ADD").getOrDefault("INF_ADD", "");
        //SEFAZ SEM RESPOSTA: A CHAVE, O tpEmis, dhCont E xJust DA CONTINGENCIA
        new Class_Verifica_Sefaz_Contingencia().Verificar_Sefaz_Contingencia();
        Class_Gera_XML_Envio_Vendas.pCredSN = String.valueOf(Aliquota_Valor_Credito_SN());
        Class_Gera_XML_Envio_Vendas.CnpjEMIT = Digitos(e.get("EMPRESA_CNPJ"));
        Class_Gera_XML_Envio_Vendas.IeEMIT = Digitos(e.get("EMPRESA_IE"));
        Class_Gera_XML_Envio_Vendas.RazaoEMIT = e.get("EMPRESA_RAZAO");
        Class_Gera_XML_Envio_Vendas.FantasiaEMIT = e.get("EMPRESA_FANTASIA");
        Class_Gera_XML_Envio_Vendas.LogradouroEMIT = e.get("EMPRESA_LOGRADOURO");
        Class_Gera_XML_Envio_Vendas.NumeroEMIT = e.get("EMPRESA_NUMERO");
        Class_Gera_XML_Envio_Vendas.ComplementoEMIT = e.get("EMPRESA_COMPLEMENTO");
        Class_Gera_XML_Envio_Vendas.BairroEMIT = e.get("EMPRESA_BAIRRO");
        Class_Gera_XML_Envio_Vendas.IbgeEMIT = e.get("EMPRESA_IBGE");
        Class_Gera_XML_Envio_Vendas.CidadeEMIT = e.get("EMPRESA_CIDADE");
        Class_Gera_XML_Envio_Vendas.UfEMIT = e.get("EMPRESA_ESTADO");
        Class_Gera_XML_Envio_Vendas.CepEMIT = Digitos(e.get("EMPRESA_CEP"));
        Class_Gera_XML_Envio_Vendas.FoneEMIT = Digitos(e.get("EMPRESA_FONE"));
        Class_Gera_XML_Envio_Vendas.CstEMIT = e.get("EMPRESA_CST");
        // Same regime rule as Produto: the first character of EMPRESA_CST.
        Class_Gera_XML_Envio_Vendas.CrtEMIT = e.get("EMPRESA_CST").substring(0, 1);
        // Destination fields are filled only when a client row was found.
        if (!d.isEmpty()) {
            Class_Gera_XML_Envio_Vendas.CODCLIENTE = Integer.valueOf(d.get("CLIENTE_ID"));
            Class_Gera_XML_Envio_Vendas.CnpjDEST = Digitos(d.get("CLIENTE_CPF_CNPJ"));
            // Only a 14-digit document keeps the state registration; an 11-digit one gets "",
            // which makes IndicadorIE "9" below instead of "1".
            Class_Gera_XML_Envio_Vendas.IeDEST = Class_Gera_XML_Envio_Vendas.CnpjDEST.length() == 14 ? Digitos(d.get("CLIENTE_RG_IE")) : "";
            Class_Gera_XML_Envio_Vendas.RazaoDEST = d.get("CLIENTE_NOME");
            Class_Gera_XML_Envio_Vendas.FantasiaDEST = d.get("CLIENTE_NOME_FANTASIA");
            Class_Gera_XML_Envio_Vendas.LogradouroDEST = d.get("CLIENTE_LOGRADOURO");
            Class_Gera_XML_Envio_Vendas.NumeroDEST = d.get("CLIENTE_NUMERO");
            Class_Gera_XML_Envio_Vendas.ComplementoDEST = d.get("CLIENTE_COMPLEMENTO");
            Class_Gera_XML_Envio_Vendas.BairroDEST = d.get("CLIENTE_BAIRRO");
            Class_Gera_XML_Envio_Vendas.IbgeDEST = d.get("CLIENTE_IBGE");
            Class_Gera_XML_Envio_Vendas.CidadeDEST = d.get("CLIENTE_CIDADE");
            Class_Gera_XML_Envio_Vendas.UfDEST = d.get("CLIENTE_UF");
            Class_Gera_XML_Envio_Vendas.CepDEST = Digitos(d.get("CLIENTE_CEP"));
            Class_Gera_XML_Envio_Vendas.FoneDEST = Digitos(d.get("CLIENTE_FONE"));
            // A blank country becomes "BRASIL" with code "1058".
            Class_Gera_XML_Envio_Vendas.PaisDEST = d.get("CLIENTE_PAIS").isEmpty() ? "BRASIL" : d.get("CLIENTE_PAIS");
            Class_Gera_XML_Envio_Vendas.CodPaisDEST = d.get("CLIENTE_COD_PAIS").isEmpty() ? "1058" : d.get("CLIENTE_COD_PAIS");
            Class_Gera_XML_Envio_Vendas.IndicadorIE = Class_Gera_XML_Envio_Vendas.IeDEST.isEmpty() ? "9" : "1";
        }
        String uf = Class_Gera_XML_Envio_Vendas.UfDEST;
        // Operation type is "1" for any NFC-e, an empty destination UF or the emitter's own UF,
        // "3" for "EX" and "2" otherwise, so emitter "RS" with client "SC" gives "2".
        Class_Gera_XML_Envio_Vendas.TipoOperacao = !nfe || uf.isEmpty() || uf.equals(Class_Gera_XML_Envio_Vendas.UfEMIT) ? "1" : uf.equals("EX") ? "3" : "2";
        // Final consumer is "1" for an NFC-e or a document that is not 14 digits, "0" otherwise;
        // the combo shows index 0 for "1" and 1 for "0".
        Class_Gera_XML_Envio_Vendas.indFinal = !nfe || Class_Gera_XML_Envio_Vendas.CnpjDEST.length() != 14 ? "1" : "0";
        txt_indicador_consumidor.setSelectedIndex(Class_Gera_XML_Envio_Vendas.indFinal.equals("1") ? 0 : 1);

        Map<String, Double> t = Totais(itens);
        // Totals reach the generator as two-decimal text; insurance, VALOR_II, other expenses,
        // VALOR_ICMS_DEST, VALOR_ICMS_REMET and VaLOR_FUNDO_POBREZA are fixed at "0.00".
        Class_Gera_XML_Envio_Vendas.BASE_CALC_ICMS = F(t.get("BC"));
        Class_Gera_XML_Envio_Vendas.VALOR_ICMS = F(t.get("ICMS"));
        Class_Gera_XML_Envio_Vendas.BASE_CALC_ICMS_ST = F(t.get("BCST"));
        Class_Gera_XML_Envio_Vendas.VALOR_ICMS_ST = F(t.get("ST"));
        Class_Gera_XML_Envio_Vendas.VALOR_PRODUTO = F(t.get("PROD"));
        Class_Gera_XML_Envio_Vendas.VALOR_FRETE = F(t.get("FRETE"));
        Class_Gera_XML_Envio_Vendas.DESCONTO = F(t.get("DESC"));
        Class_Gera_XML_Envio_Vendas.VALOR_IPI = F(t.get("IPI"));
        Class_Gera_XML_Envio_Vendas.PIS = F(t.get("PIS"));
        Class_Gera_XML_Envio_Vendas.COFINS = F(t.get("COFINS"));
        Class_Gera_XML_Envio_Vendas.VALOR_TOTAL_NFE = F(t.get("NF"));
        Class_Gera_XML_Envio_Vendas.VALOR_SEGURO = Class_Gera_XML_Envio_Vendas.VALOR_II = Class_Gera_XML_Envio_Vendas.OUTRAS_DESPESAS = "0.00";
        Class_Gera_XML_Envio_Vendas.VALOR_ICMS_DEST = Class_Gera_XML_Envio_Vendas.VALOR_ICMS_REMET = Class_Gera_XML_Envio_Vendas.VaLOR_FUNDO_POBREZA = "0.00";

        Impostos_IBPT(itens);
        // Scrap items are stored before gerarXML and cleared right after it, whether or not the
        // XML came out.
        if (sucata) {
            for (InfProdutos i : itens) {
                Armazena_Sucata(i);
            }
        }
        // A single payment of type tPag covers the whole note total.
        new Class_Gera_XML_Envio_Vendas().gerarXML(itens, List.of(tPag), List.of(F(t.get("NF"))));
        new Class_Armazena_Venda_Sucata().Clear_Sucatas();
        // An empty generated XML means nothing is saved, the number is not advanced and null is
        // returned.
        if (Class_Gera_XML_Envio_Vendas.NFe_Gerada.isEmpty()) {
            return null;
        }
        // The key is read back from the generator here rather than from chave, so whatever ID
        // holds after generation is what gets saved and returned.
        Gravar_Nota(Class_Gera_XML_Envio_Vendas.ID, chave.retornaNumero(), Class_Gera_XML_Envio_Vendas.MODELONFE, Class_Gera_XML_Envio_Vendas.SERIENFE,
                "1", natureza, tPag, Class_Gera_XML_Envio_Vendas.InfADD, d, itens, t, Class_Gera_XML_Envio_Vendas.NFe_Gerada);
        return Class_Gera_XML_Envio_Vendas.ID;
    }

    //VALOR APROXIMADO DOS TRIBUTOS (IBPT) DOS ITENS, LIDO PELOS GERADORES DO XML
    public static void Impostos_IBPT(List<? extends InfProdutos> itens) {
        // The three static accumulators are zeroed first so repeated calls do not add up; each
        // item then contributes from its NCM, unit value and quantity.
        Class_Calcula_Valor_Imposto_NFe.erro_ncm = 0;
        Class_Calcula_Valor_Imposto_NFe.valor_total_impostos = 0.0;
        Class_Calcula_Valor_Imposto_NFe.valor_total_venda = 0.0;
        for (InfProdutos i : itens) {
            new Class_Calcula_Valor_Imposto_NFe().Valor_Imposto_Item(i.NCM, Num(i.ValoCOM), Num(i.QntCOM));
        }
    }

    /**
     * Copies one item field by field into the static scrap store; insurance and other expenses go
     * as "0.00".
     */
    private static void Armazena_Sucata(InfProdutos i) {
        Class_Armazena_Venda_Sucata.SetCodigo_Sucata(i.Cod);
        Class_Armazena_Venda_Sucata.SetDesc_Sucata(i.Produto);
        Class_Armazena_Venda_Sucata.SetNcm_Sucata(i.NCM);
        Class_Armazena_Venda_Sucata.SetCfop_Sucata(i.CFOP);
        Class_Armazena_Venda_Sucata.SetUn_Sucata(i.UniCOM);
        Class_Armazena_Venda_Sucata.SetQnt_Sucata(i.QntCOM);
        Class_Armazena_Venda_Sucata.SetValor_Sucata(i.ValoCOM);
        Class_Armazena_Venda_Sucata.SetSubTotal_Sucata(i.Total);
        Class_Armazena_Venda_Sucata.SetCst_Sucata(i.CstIcms);
        Class_Armazena_Venda_Sucata.SetMod_Icms_Sucata(i.ModBc);
        Class_Armazena_Venda_Sucata.SetBc_Icms_Sucata(i.BcIcms);
        Class_Armazena_Venda_Sucata.SetAliq_Icms_Sucata(i.AliqICMS);
        Class_Armazena_Venda_Sucata.SetVal_Icms_Sucata(i.ValICMS);
        Class_Armazena_Venda_Sucata.SetMod_Icms_St_Sucata(i.ModSt);
        Class_Armazena_Venda_Sucata.SetBc_Icms_St_Sucata(i.BcIcmsST);
        Class_Armazena_Venda_Sucata.SetAliq_Icms_St_Sucata(i.aliqST);
        Class_Armazena_Venda_Sucata.SetVal_Icms_St_Sucata(i.ValST);
        Class_Armazena_Venda_Sucata.SetSt_Pis_Sucata(i.CstPis);
        Class_Armazena_Venda_Sucata.SetBc_Pis_Sucata(i.BcPIS);
        Class_Armazena_Venda_Sucata.SetAliq_Pis_Sucata(i.AliqPIS);
        Class_Armazena_Venda_Sucata.SetVal_Pis_Sucata(i.TotPIS);
        Class_Armazena_Venda_Sucata.SetSt_Cofins_Sucata(i.CstCofins);
        Class_Armazena_Venda_Sucata.SetBc_Cofins_Sucata(i.BcCOFINS);
        Class_Armazena_Venda_Sucata.SetAliq_Cofins_Sucata(i.AliqCOFINS);
        Class_Armazena_Venda_Sucata.SetVal_Cofins_Sucata(i.TotCOFINS);
        Class_Armazena_Venda_Sucata.SetVal_Frete_Sucata(i.ValorFrete);
        Class_Armazena_Venda_Sucata.SetVal_Seguro_Sucata("0.00");
        Class_Armazena_Venda_Sucata.SetVal_Desconto_Sucata(i.Desconto);
        Class_Armazena_Venda_Sucata.SetVal_Outras_Desp_Sucata("0.00");
        Class_Armazena_Venda_Sucata.SetAliqDif_Sucata(i.Aliq_Dif);
        Class_Armazena_Venda_Sucata.SetValDif_Sucata(i.Val_Dif);
    }

    //ESCREVE O XML NUM ARQUIVO COM O NOME DA CHAVE, GRAVA A NOTA E SEUS ITENS, O PROTOCOLO E O PROXIMO NUMERO
    public static void Gravar_Nota(String chave, String numero, String modelo, String serie, String tpNF, String natureza, String tPag,
            String infAdd, Map<String, String> d, List<? extends InfProdutos> itens, Map<String, Double> t, String xml) {
        try {
            // The XML lands in the working directory as the key plus "-nfe.xml", where
            // Gravar_Autorizada reads it back; a write failure is reported, but the database steps
            // below still run.
            Files.writeString(Path.of(chave + "-nfe.xml"), xml, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO GRAVAR O XML: " + ex.getMessage());
        }
        // Emission and exit dates are both today's date in dd.MM.yyyy.
        String hoje = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        Class_Salva_Dados_NFe salva = new Class_Salva_Dados_NFe();
        salva.STATUS_SAVE_NFE(numero);
        salva.SAVE_NFE_DADOS(chave, numero, modelo, serie, hoje, hoje, new SimpleDateFormat("HH:mm:ss").format(new Date()), tpNF, tPag, "1",
                natureza, t.get("BC"), t.get("ICMS"), t.get("BCST"), t.get("ST"), t.get("COFINS"), t.get("PROD"), t.get("FRETE"), 0.0, 0.0,
                t.get("PIS"), t.get("DESC"), t.get("NF"), t.get("IPI"), 0.0, "", infAdd, String.valueOf(Class_Retorna_Ambiente_de_Envio.Ambiente),
                "", 0.0, 0.0, 0.0, "0");
        // For an NFC-e without a client d is empty: getOrDefault yields "" and Digitos(null)
        // yields "".
        salva.SAVE_NFE_DEST(numero, Digitos(d.get("CLIENTE_CPF_CNPJ")), d.getOrDefault("CLIENTE_NOME", ""), d.getOrDefault("CLIENTE_NOME_FANTASIA", ""),
                Digitos(d.get("CLIENTE_CEP")), d.getOrDefault("CLIENTE_LOGRADOURO", ""), d.getOrDefault("CLIENTE_NUMERO", ""),
                d.getOrDefault("CLIENTE_COMPLEMENTO", ""), d.getOrDefault("CLIENTE_BAIRRO", ""), d.getOrDefault("CLIENTE_IBGE", ""),
                d.getOrDefault("CLIENTE_CIDADE", ""), d.getOrDefault("CLIENTE_UF", ""), Digitos(d.get("CLIENTE_RG_IE")), Digitos(d.get("CLIENTE_FONE")),
                d.getOrDefault("CLIENTE_MAIL", ""), d.getOrDefault("CLIENTE_PAIS", ""), d.getOrDefault("CLIENTE_COD_PAIS", ""), 0, "", "");
        // Items are numbered from 1 in list order.
        for (int n = 0; n < itens.size(); n++) {
            InfProdutos i = itens.get(n);
            salva.SAVE_NFE_PROD(numero, String.valueOf(n + 1), i.Cod, i.Produto, i.CFOP, i.UniCOM, i.QntCOM, i.ValoCOM, i.Total, i.CstIcms, i.ModBc,
                    i.BcIcms, i.AliqICMS, i.ValICMS, i.ModSt, i.MVA, i.BcIcmsST, i.aliqST, i.ValST, "", i.CodEnq, i.CstIPI, i.ValUniIPI, i.TotPIS,
                    i.CstPis, i.BcPIS, i.AliqPIS, i.TotPIS, i.CstCofins, i.BcCOFINS, i.AliqCOFINS, i.TotCOFINS, i.NCM, i.Origem, i.PossuiIPI,
                    i.ReducaoICMS, i.ReducaoICMS_ST, i.vBCSTRet, i.vICMSSTRet, i.pCredSN, i.vCredICMSSN, "", "", i.ValorFrete, i.InfADD, i.Desconto,
                    i.CEST, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Num(i.Val_Dif), Num(i.Aliq_Dif));
        }
        salva.SAVE_NFE_PAG(numero, tPag, F(t.get("NF")));
        // Transport mode 9 with every other field empty, matching ModoFRETE set in Emitir.
        salva.SAVE_NFE_TRANS(numero, 9, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
        salva.SAVE_NFE_VOL(numero, "", "", "", "", "", "");
        // The protocol row inserted here is completed by Gravar_Autorizada with the protocol
        // number and status.
        new Class_Atualiza_NFe_Protocolo().Insert(chave, numero);
        // The next number is this one plus one with leading zeros dropped: "000123" becomes "124".
        new Class_Atualiza_Numero_NFE().Update(String.valueOf(Long.parseLong(numero) + 1));
    }

    //NOTA AUTORIZADA: O PROTOCOLO EM NFE_PROTOCOLO E O nfeProc (A NOTA E O protNFe DA RESPOSTA) NA PASTA DO SERVIDOR,
    //ONDE O CONTADOR (xmls nfe/<CHAVE>-procNFe.xml) E O DANFCE (xmls nfce/<CHAVE>-procNFCe.xml) O PROCURAM
    public static void Gravar_Autorizada(String chave, String nProt, String retorno) {
        try {
            // Needs the file Gravar_Nota wrote; if it is missing the IOException is reported and
            // nothing is updated.
            String nota = Files.readString(Path.of(chave + "-nfe.xml"), StandardCharsets.UTF_8);
            // Characters 25 to 33 of the key are the 9-digit note number, after 2 + 4 + 14 + 5
            // digits, parsed to drop zeros so "000000123" gives "123".
            new Class_Atualiza_NFe_Protocolo().Update(String.valueOf(Long.parseLong(chave.substring(25, 34))), chave, nProt, "Autorizada");
            // The folder follows the static NFE, so it reflects the model of the last Emitir call.
            Path arquivo = Path.of(new Class_Local_Servidor().Local_Servidor() + (NFE ? "xmls nfe/" + chave + "-procNFe.xml" : "xmls nfce/" + chave + "-procNFCe.xml"));
            // Missing folders are created so the first note of each kind can be written.
            Files.createDirectories(arquivo.toAbsolutePath().getParent());
            // Cuts the NFe element out of the saved note (6 is the length of "</NFe>") and the
            // protNFe element out of the response (10 is the length of "</protNFe>"), so both tags
            // have to be present; the protocol row is already updated before this write.
            Files.writeString(arquivo, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><nfeProc versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
                    + nota.substring(nota.indexOf("<NFe"), nota.indexOf("</NFe>") + 6)
                    + retorno.substring(retorno.indexOf("<protNFe"), retorno.indexOf("</protNFe>") + 10) + "</nfeProc>", StandardCharsets.UTF_8);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "ERRO AO GRAVAR O XML: " + ex.getMessage());
        }
    }

    //PRIMEIRA LINHA DA CONSULTA: COLUNA -> VALOR (SEM ESPACOS, NULO COMO VAZIO); VAZIO SE NAO HOUVER LINHA
    public Map<String, String> Linha(String sql, String... parametros) {
        // Keys are column labels, so an alias in the SQL becomes the key.
        Map<String, String> linha = new HashMap<>();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                // Parameters bind as strings in order, starting at index 1.
                ps.setString(i + 1, parametros[i]);
            }
            // The result set closes together with the statement.
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            if (rs.next()) {
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    String valor = rs.getString(i);
                    // Null is stored as "", so callers' getOrDefault falls back only when the
                    // column or the row is absent, not when the value is empty.
                    linha.put(md.getColumnLabel(i), valor == null ? "" : valor.trim());
                }
            }
        } catch (SQLException ex) {
            // After the dialog the map holds whatever was read, normally nothing, and callers
            // treat it as no row.
            JOptionPane.showMessageDialog(null, ex.toString());
        }
        return linha;
    }

    public Double Aliquota_Valor_Credito_SN() {
        // With no row get returns null and Num turns it into 0.
        return Num(Linha("SELECT VALOR FROM VALOR_CREDITO_SN").get("VALOR"));
    }

    public Double Aliquota_Valor_Tributos() {
        // Same table as the credit rate, a different column, with the same zero fallback.
        return Num(Linha("SELECT VALOR_TRIBUTOS FROM VALOR_CREDITO_SN").get("VALOR_TRIBUTOS"));
    }

    public String Inf_Add_Produto() {
        return Linha("SELECT INF_ADD_PRODUTO FROM PADRAO_INF_ADD").getOrDefault("INF_ADD_PRODUTO", "");
    }

    //DATA E HORA DA NOTA COM O FUSO NO FORMATO DO LEIAUTE (AAAA-MM-DDTHH:MM:SS-03:00)
    public static String Data_Hora() {
        // The xxx pattern prints the offset as ±HH:MM, +00:00 included, never Z.
        return OffsetDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx"));
    }

    public static double Num(String valor) {
        // Null or blank counts as 0 and a comma as the decimal point, so "1,5" gives 1.5; other
        // non-numeric text throws NumberFormatException.
        return valor == null || valor.trim().isEmpty() ? 0 : Double.parseDouble(valor.trim().replace(",", "."));
    }

    public static String F(double valor) {
        // Locale.US keeps a dot whatever the system locale: 0.4125 gives "0.41".
        return String.format(Locale.US, "%.2f", valor);
    }

    public static String Digitos(String valor) {
        // Null gives "", so a value missing from a Linha map can be passed in; "12.345-678" gives
        // "12345678".
        return valor == null ? "" : valor.replaceAll("[^0-9]", "");
    }
}
