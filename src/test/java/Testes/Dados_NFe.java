/*
 * Helps NF-e tests prepare the test database and inspect the XML a job writes. Empresa and Cliente
 * seed rows through Sql, and Valor reads one value back. Xml parses the written file, and Campo
 * and Nos evaluate short paths that Caminho expands into XPath rooted at enviNFe/NFe/infNFe.
 * Ordem_Do_Leiaute walks a parsed document and asserts that the children of each group listed in
 * LEIAUTE appear in that list's order.
 */
package Testes;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Rows the NF-e jobs read (the company in SYLENIX, customers in CLIENTES, the next note
 * numbers) written with SQL into the test database, reading back the XML file a job wrote, and
 * the order of the NF-e 4.00 layout its elements must follow.
 */
public final class Dados_NFe {

    private Dados_NFe() {
    }

    //ORDEM DOS FILHOS DE CADA GRUPO NO LEIAUTE DA NF-E 4.00 (OS GRUPOS QUE AS NOTAS DOS TESTES TEM)
    private static final List<String> ENDERECO = List.of("xLgr", "nro", "xCpl", "xBairro", "cMun", "xMun", "UF", "CEP", "cPais", "xPais", "fone");
    /**
     * Keyed by an element's local name; each list gives the allowed order of that group's
     * children. Groups without an entry, such as ICMS itself, get no order check.
     */
    private static final Map<String, List<String>> LEIAUTE = Map.ofEntries(
            Map.entry("enviNFe", List.of("idLote", "indSinc", "NFe")),
            Map.entry("NFe", List.of("infNFe", "infNFeSupl", "Signature")),
            Map.entry("infNFe", List.of("ide", "emit", "avulsa", "dest", "retirada", "entrega", "autXML", "det", "total", "transp", "cobr",
                    "pag", "infIntermed", "infAdic", "exporta", "compra", "cana", "infRespTec")),
            Map.entry("ide", List.of("cUF", "cNF", "natOp", "mod", "serie", "nNF", "dhEmi", "dhSaiEnt", "tpNF", "idDest", "cMunFG", "NFref",
                    "tpImp", "tpEmis", "cDV", "tpAmb", "finNFe", "indFinal", "indPres", "indIntermed", "procEmi", "verProc", "dhCont", "xJust")),
            Map.entry("emit", List.of("CNPJ", "CPF", "xNome", "xFant", "enderEmit", "IE", "IEST", "IM", "CNAE", "CRT")),
            Map.entry("enderEmit", ENDERECO),
            Map.entry("dest", List.of("CNPJ", "CPF", "idEstrangeiro", "xNome", "enderDest", "indIEDest", "IE", "ISUF", "IM", "email")),
            Map.entry("enderDest", ENDERECO),
            Map.entry("det", List.of("prod", "imposto", "impostoDevol", "infAdProd")),
            Map.entry("prod", List.of("cProd", "cEAN", "xProd", "NCM", "NVE", "CEST", "indEscala", "CNPJFab", "cBenef", "EXTIPI", "CFOP",
                    "uCom", "qCom", "vUnCom", "vProd", "cEANTrib", "uTrib", "qTrib", "vUnTrib", "vFrete", "vSeg", "vDesc", "vOutro", "indTot")),
            Map.entry("imposto", List.of("vTotTrib", "ICMS", "IPI", "II", "ISSQN", "PIS", "PISST", "COFINS", "COFINSST", "ICMSUFDest")),
            Map.entry("ICMS00", List.of("orig", "CST", "modBC", "vBC", "pICMS", "vICMS")),
            Map.entry("ICMSSN101", List.of("orig", "CSOSN", "pCredSN", "vCredICMSSN")),
            Map.entry("IPI", List.of("CNPJProd", "cSelo", "qSelo", "cEnq", "IPITrib", "IPINT")),
            Map.entry("IPITrib", List.of("CST", "vBC", "pIPI", "qUnid", "vUnid", "vIPI")),
            Map.entry("PISAliq", List.of("CST", "vBC", "pPIS", "vPIS")),
            Map.entry("COFINSAliq", List.of("CST", "vBC", "pCOFINS", "vCOFINS")),
            Map.entry("ICMSTot", List.of("vBC", "vICMS", "vICMSDeson", "vFCPUFDest", "vICMSUFDest", "vICMSUFRemet", "vFCP", "vBCST", "vST",
                    "vFCPST", "vFCPSTRet", "vProd", "vFrete", "vSeg", "vDesc", "vII", "vIPI", "vIPIDevol", "vPIS", "vCOFINS", "vOutro", "vNF", "vTotTrib")),
            Map.entry("transp", List.of("modFrete", "transporta", "retTransp", "veicTransp", "reboque", "vol")),
            Map.entry("detPag", List.of("indPag", "tPag", "xPag", "vPag", "card")),
            Map.entry("infAdic", List.of("infAdFisco", "infCpl", "obsCont")),
            Map.entry("infRespTec", List.of("CNPJ", "xContato", "email", "fone")));

    //CADA GRUPO SO TEM FILHOS DO LEIAUTE, NA ORDEM DELE
    public static void Ordem_Do_Leiaute(Element e) {
        List<String> ordem = LEIAUTE.get(e.getLocalName());
        // Starts at -1 so the first listed child always passes. Each later child must have an
        // index no lower than the one before, so repeats such as several det in a row, each at
        // index 7 of the infNFe list, pass.
        int anterior = -1;
        for (Node filho = e.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
            if (filho instanceof Element) {
                if (ordem != null) {
                    // A name missing from the list gets -1, which passes only before any listed
                    // sibling and fails after one.
                    int i = ordem.indexOf(filho.getLocalName());
                    assertTrue(i >= anterior, filho.getLocalName() + " fora da ordem do leiaute em " + e.getLocalName());
                    anterior = i;
                }
                // Recursion runs for every element child, whether or not the parent has a list, so
                // nested groups like ICMS00 under ICMS are still reached.
                Ordem_Do_Leiaute((Element) filho);
            }
        }
    }

    /** Every table, no note recorded yet, then the company with the given CRT ("1 - SIMPLES NACIONAL" / "3 - REGIME NORMAL") in RS. */
    public static void Empresa(String crt) throws Exception {
        // Banco_Teste.Atualizado builds and updates a fresh database only once per run, so rows
        // left by earlier tests stay; the statements below reset the company, the numbering and
        // the protocols.
        Dialogos.Iniciar();
        Banco_Teste.Atualizado();
        // SYLENIX is emptied first so the insert leaves exactly one company row; the note numbers
        // are set to '41' and '7'.
        Sql("DELETE FROM SYLENIX",
            "INSERT INTO SYLENIX (EMPRESA_RAZAO, EMPRESA_FANTASIA, EMPRESA_LOGRADOURO, EMPRESA_CIDADE, EMPRESA_NUMERO, EMPRESA_ESTADO,"
            + " EMPRESA_CNPJ, EMPRESA_FONE, EMPRESA_IE, EMPRESA_BAIRRO, EMPRESA_CEP, EMPRESA_IBGE, EMPRESA_COMPLEMENTO, EMPRESA_CST) VALUES"
            + " ('AUTO PECAS EXEMPLO LTDA', 'AUTO PECAS', 'RUA DAS FLORES', 'PORTO ALEGRE', '100', 'RS', '11.222.333/0001-81',"
            + " '(51) 3333-4444', '123/4567890', 'CENTRO', '90010-000', '4314902', '', '" + crt + "')",
            "UPDATE AMBIENTE_NFE SET AMBIENTE=1", "UPDATE NFE_NUMERO SET NUMERO='41'", "UPDATE NFCE_NUMERO SET NUMERO_NFCE='7'",
            "DELETE FROM NFE_PROTOCOLO");
    }

    /** A customer (or supplier); returns its CLIENTE_ID. */
    public static String Cliente(String nome, String cpfCnpj, String ie, String uf, String ibge, String pais, String codPais) throws Exception {
        // Address, district, city and CEP are fixed. codPais is written without quotes, so it goes
        // in as a numeric literal.
        Sql("INSERT INTO CLIENTES (CLIENTE_NOME, CLIENTE_NOME_FANTASIA, CLIENTE_CPF_CNPJ, CLIENTE_RG_IE, CLIENTE_MAIL, CLIENTE_LOGRADOURO,"
            + " CLIENTE_NUMERO, CLIENTE_BAIRRO, CLIENTE_COMPLEMENTO, CLIENTE_CIDADE, CLIENTE_UF, CLIENTE_CEP, CLIENTE_IBGE, CLIENTE_FONE,"
            + " CLIENTE_PAIS, CLIENTE_COD_PAIS) VALUES ('" + nome + "', '', '" + cpfCnpj + "', '" + ie + "', '', 'AV BRASIL', '55',"
            + " 'CENTRO', '', 'CIDADE', '" + uf + "', '88000-000', '" + ibge + "', '', '" + pais + "', " + codPais + ")");
        // The new customer's id is taken as the highest CLIENTE_ID after the insert.
        return Valor("SELECT MAX(CLIENTE_ID) FROM CLIENTES");
    }

    public static void Sql(String... comandos) throws Exception {
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement()) {
            for (String sql : comandos) {
                // Runs each command in the given order on one connection and statement.
                st.executeUpdate(sql);
            }
        }
    }

    public static String Valor(String sql) throws Exception {
        try (Connection c = Banco_Teste.Conexao(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            // Returns the first column of the first row, trimmed, or null when the query returns
            // no rows.
            return rs.next() ? rs.getString(1).trim() : null;
        }
    }

    /** The XML a job wrote to "<key>-nfe.xml" in the working folder, parsed with namespaces. */
    public static Document Xml(String chave) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Needed because Ordem_Do_Leiaute compares getLocalName(), which DOM leaves null for
        // elements parsed without namespace awareness.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new File(chave + "-nfe.xml"));
    }

    /** Text at a path of local names below enviNFe/NFe/infNFe, e.g. "emit/CNPJ", "det[2]/imposto/IPI/IPITrib/vIPI", "../../idLote". */
    public static String Campo(Document xml, String caminho) throws Exception {
        // Returns the string value of the first match, or "" when the path matches nothing.
        return (String) XPathFactory.newInstance().newXPath().evaluate(Caminho(caminho), xml, XPathConstants.STRING);
    }

    public static NodeList Nos(Document xml, String caminho) throws Exception {
        return (NodeList) XPathFactory.newInstance().newXPath().evaluate(Caminho(caminho), xml, XPathConstants.NODESET);
    }

    private static String Caminho(String caminho) {
        StringBuilder x = new StringBuilder("/*[local-name()='enviNFe']/*[local-name()='NFe']/*[local-name()='infNFe']");
        for (String parte : caminho.split("/")) {
            // Skips the empty parts left by a leading, trailing or doubled slash.
            if (parte.isEmpty()) {
                continue;
            }
            String nome = parte.replaceAll("\\[.*", ""), indice = parte.substring(nome.length());
            // Attributes and ".." are appended as they are, so "../../idLote" climbs from infNFe
            // to NFe and then to enviNFe before selecting idLote.
            x.append(nome.startsWith("@") || nome.equals("..") ? "/" + nome : "/*[local-name()='" + nome + "']" + indice);
        }
        return x.toString();
    }
}
