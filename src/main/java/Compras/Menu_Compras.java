/*
 * Issues an inbound NF-e, model 55, for a purchase from a supplier kept in CLIENTES, reusing
 * Menu_Vendas for lookups, item taxes, totals and recording. Emitir clears earlier XML data, reads
 * the company row from SYLENIX and the supplier row, and generates the access key. It then fills
 * the static fields of Class_Gera_XML_Envio_Compras with header, emitter, recipient and totals
 * data, generates the XML and records the note. Those static fields are shared state, so they must
 * all be filled before gerarXML runs, and the contingency check must run after the key and
 * emission defaults it may replace. The result is the access key, or null when data is missing or
 * no XML was produced.
 */
package Compras;

import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import nfe.Class_Gera_Chave_Acesso;
import nfe.Class_Limpa_Dados_XML;
import nfe.Class_Verifica_Sefaz_Contingencia;
import vendas.Menu_Vendas;

//TELA DE COMPRA / ENTRADA COM NF-E (55): PREENCHE OS DADOS DO GERADOR DO XML, GERA, GRAVA E NUMERA A NOTA
public class Menu_Compras {

    /**
     * Single Menu_Vendas instance that every query and tax helper in this class goes through.
     */
    private final Menu_Vendas venda = new Menu_Vendas();

    //ITEM DA NOTA DE ENTRADA: OS MESMOS DADOS DO ITEM DE VENDA
    public static class InfProdutos extends Menu_Vendas.InfProdutos {
    }

    //ITEM E IMPOSTOS CALCULADOS COMO NA VENDA
    public InfProdutos Produto(String... campos) {
        // A fresh Compras InfProdutos is handed to venda.Produto, so the item is filled by the
        // sales rules but returned as this subclass.
        return venda.Produto(new InfProdutos(), campos);
    }

    //ENTRADA DO FORNECEDOR (CADASTRADO EM CLIENTES); DEVOLVE A CHAVE DE ACESSO OU null
    public String Emitir(String fornecedor, String natureza, String tPag, List<InfProdutos> itens) {
        // The static NFE flag of Menu_Vendas is set before the cleanup and generation that follow.
        Menu_Vendas.NFE = true;
        new Class_Limpa_Dados_XML().Limpa_Dados();
        Map<String, String> e = venda.Linha("SELECT * FROM SYLENIX");
        Map<String, String> d = venda.Linha("SELECT * FROM CLIENTES WHERE CLIENTE_ID=?", fornecedor);
        // Nothing is generated without the company row, the supplier row and at least one item.
        if (e.isEmpty() || d.isEmpty() || itens.isEmpty()) {
            JOptionPane.showMessageDialog(null, "EMPRESA, FORNECEDOR OU PRODUTOS NÃO INFORMADOS!");
            return null;
        }
        Class_Gera_Chave_Acesso chave = new Class_Gera_Chave_Acesso();
        // The key must be generated here before retornaChave and retornaNumero are read below.
        chave.ChaveAcesso(null, "1");
        Class_Gera_XML_Envio_Compras.ID = chave.retornaChave();
        // substring(43) keeps the characters from the 44th onward, so a 44-character key gives
        // just its last character.
        Class_Gera_XML_Envio_Compras.cDV = chave.retornaChave().substring(43);
        Class_Gera_XML_Envio_Compras.NUMERONFE = chave.retornaNumero();
        Class_Gera_XML_Envio_Compras.MODELONFE = "55";
        Class_Gera_XML_Envio_Compras.SERIENFE = "1";
        Class_Gera_XML_Envio_Compras.DataEntrada = Class_Gera_XML_Envio_Compras.DataSaida = Menu_Vendas.Data_Hora();
        Class_Gera_XML_Envio_Compras.TpNF = "0";
        Class_Gera_XML_Envio_Compras.TpIMP = "1";
        // TpEMIS starts as "1"; the contingency check below runs after it and after ID is set, so
        // any value it writes to these fields replaces these defaults.
        Class_Gera_XML_Envio_Compras.TpEMIS = "1";
        Class_Gera_XML_Envio_Compras.ProcEmin = "0";
        Class_Gera_XML_Envio_Compras.FinNFE = "1";
        Class_Gera_XML_Envio_Compras.indFinal = "0";
        Class_Gera_XML_Envio_Compras.indPres = "9";
        Class_Gera_XML_Envio_Compras.Natureza = natureza;
        Class_Gera_XML_Envio_Compras.ModoFRETE = "9";
        Class_Gera_XML_Envio_Compras.InfADD = venda.Linha("SELECT INF_ADD FROM PADRAO_INF_ADD").getOrDefault("INF_ADD", "");
        //SEFAZ SEM RESPOSTA: A CHAVE, O tpEmis, dhCont E xJust DA CONTINGENCIA
        new Class_Verifica_Sefaz_Contingencia().Verificar_Sefaz_Contingencia();
        Class_Gera_XML_Envio_Compras.pCredSN = String.valueOf(venda.Aliquota_Valor_Credito_SN());
        Class_Gera_XML_Envio_Compras.CnpjEMIT = Menu_Vendas.Digitos(e.get("EMPRESA_CNPJ"));
        Class_Gera_XML_Envio_Compras.IeEMIT = Menu_Vendas.Digitos(e.get("EMPRESA_IE"));
        Class_Gera_XML_Envio_Compras.RazaoEMIT = e.get("EMPRESA_RAZAO");
        Class_Gera_XML_Envio_Compras.FantasiaEMIT = e.get("EMPRESA_FANTASIA");
        Class_Gera_XML_Envio_Compras.LogradouroEMIT = e.get("EMPRESA_LOGRADOURO");
        Class_Gera_XML_Envio_Compras.NumeroEMIT = e.get("EMPRESA_NUMERO");
        Class_Gera_XML_Envio_Compras.ComplementoEMIT = e.get("EMPRESA_COMPLEMENTO");
        Class_Gera_XML_Envio_Compras.BairroEMIT = e.get("EMPRESA_BAIRRO");
        Class_Gera_XML_Envio_Compras.IbgeEMIT = e.get("EMPRESA_IBGE");
        Class_Gera_XML_Envio_Compras.CidadeEMIT = e.get("EMPRESA_CIDADE");
        Class_Gera_XML_Envio_Compras.UfEMIT = e.get("EMPRESA_ESTADO");
        Class_Gera_XML_Envio_Compras.CepEMIT = Menu_Vendas.Digitos(e.get("EMPRESA_CEP"));
        Class_Gera_XML_Envio_Compras.FoneEMIT = Menu_Vendas.Digitos(e.get("EMPRESA_FONE"));
        Class_Gera_XML_Envio_Compras.CstEMIT = e.get("EMPRESA_CST");
        // CrtEMIT is the first character of EMPRESA_CST.
        Class_Gera_XML_Envio_Compras.CrtEMIT = e.get("EMPRESA_CST").substring(0, 1);
        Class_Gera_XML_Envio_Compras.CODCLIENTE = Integer.valueOf(d.get("CLIENTE_ID"));
        Class_Gera_XML_Envio_Compras.CnpjDEST = Menu_Vendas.Digitos(d.get("CLIENTE_CPF_CNPJ"));
        // The recipient IE is filled only when the supplier document has 14 digits; an 11-digit
        // document leaves it empty, which makes IndicadorIE "9" below.
        Class_Gera_XML_Envio_Compras.IeDEST = Class_Gera_XML_Envio_Compras.CnpjDEST.length() == 14 ? Menu_Vendas.Digitos(d.get("CLIENTE_RG_IE")) : "";
        Class_Gera_XML_Envio_Compras.RazaoDEST = d.get("CLIENTE_NOME");
        Class_Gera_XML_Envio_Compras.FantasiaDEST = d.get("CLIENTE_NOME_FANTASIA");
        Class_Gera_XML_Envio_Compras.LogradouroDEST = d.get("CLIENTE_LOGRADOURO");
        Class_Gera_XML_Envio_Compras.NumeroDEST = d.get("CLIENTE_NUMERO");
        Class_Gera_XML_Envio_Compras.ComplementoDEST = d.get("CLIENTE_COMPLEMENTO");
        Class_Gera_XML_Envio_Compras.BairroDEST = d.get("CLIENTE_BAIRRO");
        Class_Gera_XML_Envio_Compras.IbgeDEST = d.get("CLIENTE_IBGE");
        Class_Gera_XML_Envio_Compras.CidadeDEST = d.get("CLIENTE_CIDADE");
        Class_Gera_XML_Envio_Compras.UfDEST = d.get("CLIENTE_UF");
        Class_Gera_XML_Envio_Compras.CepDEST = Menu_Vendas.Digitos(d.get("CLIENTE_CEP"));
        Class_Gera_XML_Envio_Compras.FoneDEST = Menu_Vendas.Digitos(d.get("CLIENTE_FONE"));
        // An empty country name or code falls back to "BRASIL" or "1058".
        Class_Gera_XML_Envio_Compras.PaisDEST = d.get("CLIENTE_PAIS").isEmpty() ? "BRASIL" : d.get("CLIENTE_PAIS");
        Class_Gera_XML_Envio_Compras.CodPaisDEST = d.get("CLIENTE_COD_PAIS").isEmpty() ? "1058" : d.get("CLIENTE_COD_PAIS");
        Class_Gera_XML_Envio_Compras.IndicadorIE = Class_Gera_XML_Envio_Compras.IeDEST.isEmpty() ? "9" : "1";
        String uf = Class_Gera_XML_Envio_Compras.UfDEST;
        // The operation type comes from comparing states: the emitter's UF gives "1", UF "EX"
        // gives "3", any other UF gives "2".
        Class_Gera_XML_Envio_Compras.TipoOperacao = uf.equals(Class_Gera_XML_Envio_Compras.UfEMIT) ? "1" : uf.equals("EX") ? "3" : "2";

        // Totals are computed once from the items, and the same map feeds the XML fields, the
        // payment value and Gravar_Nota.
        Map<String, Double> t = Menu_Vendas.Totais(itens);
        Class_Gera_XML_Envio_Compras.BASE_CALC_ICMS = Menu_Vendas.F(t.get("BC"));
        Class_Gera_XML_Envio_Compras.VALOR_ICMS = Menu_Vendas.F(t.get("ICMS"));
        Class_Gera_XML_Envio_Compras.BASE_CALC_ICMS_ST = Menu_Vendas.F(t.get("BCST"));
        Class_Gera_XML_Envio_Compras.VALOR_ICMS_ST = Menu_Vendas.F(t.get("ST"));
        Class_Gera_XML_Envio_Compras.VALOR_PRODUTO = Menu_Vendas.F(t.get("PROD"));
        Class_Gera_XML_Envio_Compras.VALOR_FRETE = Menu_Vendas.F(t.get("FRETE"));
        Class_Gera_XML_Envio_Compras.DESCONTO = Menu_Vendas.F(t.get("DESC"));
        Class_Gera_XML_Envio_Compras.VALOR_IPI = Menu_Vendas.F(t.get("IPI"));
        Class_Gera_XML_Envio_Compras.PIS = Menu_Vendas.F(t.get("PIS"));
        Class_Gera_XML_Envio_Compras.COFINS = Menu_Vendas.F(t.get("COFINS"));
        Class_Gera_XML_Envio_Compras.VALOR_TOTAL_NFE = Menu_Vendas.F(t.get("NF"));
        // These six values are fixed at "0.00" and not taken from the items.
        Class_Gera_XML_Envio_Compras.VALOR_SEGURO = Class_Gera_XML_Envio_Compras.VALOR_II = Class_Gera_XML_Envio_Compras.OUTRAS_DESPESAS = "0.00";
        Class_Gera_XML_Envio_Compras.VALOR_ICMS_DEST = Class_Gera_XML_Envio_Compras.VALOR_ICMS_REMET = Class_Gera_XML_Envio_Compras.VaLOR_FUNDO_POBREZA = "0.00";

        // Impostos_IBPT runs on the items before gerarXML reads them.
        Menu_Vendas.Impostos_IBPT(itens);
        // One payment is sent: the tPag code with the whole note total as its value.
        new Class_Gera_XML_Envio_Compras().gerarXML(itens, List.of(tPag), List.of(Menu_Vendas.F(t.get("NF"))));
        // An empty NFe_Gerada means no XML was produced, and then nothing is recorded.
        if (Class_Gera_XML_Envio_Compras.NFe_Gerada.isEmpty()) {
            return null;
        }
        // The note is recorded only after XML generation, with model "55", series "1" and the
        // generated XML.
        Menu_Vendas.Gravar_Nota(Class_Gera_XML_Envio_Compras.ID, chave.retornaNumero(), "55", "1", "0", natureza, tPag,
                Class_Gera_XML_Envio_Compras.InfADD, d, itens, t, Class_Gera_XML_Envio_Compras.NFe_Gerada);
        // The returned key is the static ID, so if the contingency check replaced it, that
        // replacement is what the caller gets.
        return Class_Gera_XML_Envio_Compras.ID;
    }

    /**
     * These three methods only forward to the shared Menu_Vendas instance, so entries use the same
     * rates and additional text as sales.
     */
    public Double Aliquota_Valor_Credito_SN() {
        return venda.Aliquota_Valor_Credito_SN();
    }

    public Double Aliquota_Valor_Tributos() {
        return venda.Aliquota_Valor_Tributos();
    }

    public String Inf_Add_Produto() {
        return venda.Inf_Add_Produto();
    }
}
