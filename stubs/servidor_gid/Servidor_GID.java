/*
 * Stand-in for the GID stock web service (secweb.zendetro.com.br, IntegracaoGidSoap), which
 * cannot be reached here. A JAX-WS endpoint of com.zendetro.cdv.remote.IntegracaoGidSoap over
 * HTTPS, on the address stubs/hosts gives the GID host, serving the pieces of estoque.csv and
 * the groups of grupos.csv: searches filtered and paged, pieces reserved, sold and released
 * by note key, an error for an unknown or unavailable piece. State lives in memory.
 * Run: java -Djdk.net.hosts.file=stubs/hosts servidor_gid.Servidor_GID <keystore.p12> <senha> [porta]
 */
package servidor_gid;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zendetro.cdv.remote.*;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.jws.WebService;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.ws.Endpoint;

@WebService(endpointInterface = "com.zendetro.cdv.remote.IntegracaoGidSoap",
        serviceName = "IntegracaoGidSoapService", portName = "IntegracaoGidSoapPort",
        targetNamespace = "http://remote.cdv.zendetro.com/")
public class Servidor_GID implements IntegracaoGidSoap {

    public static final String HOST = "secweb.zendetro.com.br";
    static final int PAGINA = 5;
    public static final long DISPONIVEL = 1, RESERVADA = 2, VENDIDA = 3;

    final Map<Long, String[]> pecas = new TreeMap<>();
    final Map<Long, Long> situacao = new HashMap<>();
    final Map<Long, String> chave_da_peca = new HashMap<>();
    final List<String[]> grupos = new ArrayList<>();
    final List<String> notas_entrada = new ArrayList<>();
    String[] colunas;

    public Servidor_GID(Path estoque, Path arquivo_grupos) throws Exception {
        List<String> linhas = Files.readAllLines(estoque, StandardCharsets.UTF_8);
        colunas = linhas.get(0).split(";");
        for (String l : linhas.subList(1, linhas.size())) {
            String[] c = l.split(";", -1);
            pecas.put(Long.valueOf(c[0]), c);
            situacao.put(Long.valueOf(c[0]), DISPONIVEL);
        }
        List<String> g = Files.readAllLines(arquivo_grupos, StandardCharsets.UTF_8);
        for (String l : g.subList(1, g.size())) {
            grupos.add(l.split(";", -1));
        }
    }

    /** Publishes the service over HTTPS at https://HOST:porta/cdv/IntegracaoGidSoap. */
    public static HttpsServer Iniciar(Servidor_GID servico, String keystore, String senha, int porta) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, senha.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, senha.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), porta), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        Endpoint.create(servico).publish(https.createContext("/cdv/IntegracaoGidSoap"));
        https.start();
        return https;
    }

    public static void main(String[] args) throws Exception {
        Servidor_GID servico = new Servidor_GID(Path.of("stubs/servidor_gid/estoque.csv"), Path.of("stubs/servidor_gid/grupos.csv"));
        Iniciar(servico, args[0], args[1], args.length > 2 ? Integer.parseInt(args[2]) : 443);
        System.out.println("GID stand-in at https://" + HOST + "/cdv/IntegracaoGidSoap");
    }

    public synchronized long Situacao(Long codigo) {
        return situacao.get(codigo);
    }

    private String Campo(String[] peca, String nome) {
        for (int i = 0; i < colunas.length; i++) {
            if (colunas[i].equals(nome)) {
                return peca[i];
            }
        }
        return null;
    }

    private EstoqueXML Estoque(Long codigo) {
        String[] p = pecas.get(codigo);
        EstoqueXML e = new EstoqueXML();
        e.setCODESTOQUE(codigo);
        e.setNOMEPECA(Campo(p, "NOME_PECA"));
        e.setNOMEMARCA(Campo(p, "NOME_MARCA"));
        e.setNOMEMODELO(Campo(p, "NOME_MODELO"));
        e.setANOMODELO(Long.valueOf(Campo(p, "ANO_MODELO")));
        e.setPLACAVEICULO(Campo(p, "PLACA_VEICULO"));
        e.setNROGRUPO(Long.valueOf(Campo(p, "NRO_GRUPO")));
        e.setSITUACAOPECA(situacao.get(codigo));
        e.setPECAACOPLADA(Campo(p, "PECA_ACOPLADA"));
        e.setTXTTIPOVEICULO(Campo(p, "TXT_TIPO_VEICULO"));
        e.setCHASSIVEICULO(Campo(p, "CHASSI_VEICULO"));
        return e;
    }

    private static <T extends RespostaXML> T Sucesso(T resposta) {
        StatusXML status = new StatusXML();
        status.setCODSTATUS("1");
        status.setNOMESTATUS("PROCESSADO COM SUCESSO");
        resposta.setSTATUS(status);
        return resposta;
    }

    private static <T extends RespostaXML> T Erro(T resposta, String codigo, String mensagem) {
        ErroXML erro = new ErroXML();
        erro.setCODERRO(codigo);
        erro.setNOMEERRO(mensagem);
        resposta.setERROS(new RespostaXML.ERROS());
        resposta.getERROS().getERRO().add(erro);
        return resposta;
    }

    private static boolean Contem(String valor, String filtro) {
        return filtro == null || filtro.isBlank() || (valor != null && valor.toUpperCase().contains(filtro.trim().toUpperCase()));
    }

    /** The first of the items that is unknown, or not in the situation wanted, or null. */
    private String Indisponivel(List<ItemXML> itens, long esperada, String chave) {
        for (ItemXML item : itens) {
            Long cod = item.getCODESTOQUE();
            if (!pecas.containsKey(cod)) {
                return "PEÇA " + cod + " NÃO ENCONTRADA NO ESTOQUE";
            }
            if (situacao.get(cod) != esperada || (chave != null && esperada != DISPONIVEL && !chave.equals(chave_da_peca.get(cod)))) {
                return "PEÇA " + cod + " INDISPONÍVEL (SITUAÇÃO " + situacao.get(cod) + ")";
            }
        }
        return null;
    }

    private void Muda(List<ItemXML> itens, long nova, String chave) {
        for (ItemXML item : itens) {
            situacao.put(item.getCODESTOQUE(), nova);
            chave_da_peca.put(item.getCODESTOQUE(), chave);
        }
    }

    private List<ItemXML> Itens_Da_Chave(String chave, long esperada) {
        List<ItemXML> itens = new ArrayList<>();
        chave_da_peca.forEach((cod, ch) -> {
            if (ch != null && ch.equals(chave) && situacao.get(cod) == esperada) {
                ItemXML item = new ItemXML();
                item.setCODESTOQUE(cod);
                itens.add(item);
            }
        });
        return itens;
    }

    @Override
    public synchronized PesquisarEstoqueRespostaXML pesquisarEstoqueGid(PesquisarEstoqueParamXML parametro) {
        InfPesquisarEstoque f = parametro.getInfPesquisarEstoque();
        long ultimo = f.getULTIMOITEMPESQUISADO() == null ? 0 : f.getULTIMOITEMPESQUISADO();
        PesquisarEstoqueRespostaXML r = new PesquisarEstoqueRespostaXML();
        for (Map.Entry<Long, String[]> e : pecas.entrySet()) {
            String[] p = e.getValue();
            if (e.getKey() > ultimo && r.getESTOQUE().size() < PAGINA
                    && Contem(Campo(p, "NOME_PECA"), f.getNOMEPECA()) && Contem(Campo(p, "NOME_MARCA"), f.getNOMEMARCA())
                    && Contem(Campo(p, "NOME_MODELO"), f.getNOMEMODELO()) && Contem(Campo(p, "ANO_MODELO"), f.getANOMODELO())
                    && Contem(Campo(p, "PLACA_VEICULO"), f.getPLACAVEICULO()) && Contem(Campo(p, "CHASSI_VEICULO"), f.getCHASSIVEICULO())) {
                r.getESTOQUE().add(Estoque(e.getKey()));
            }
        }
        return Sucesso(r);
    }

    @Override
    public synchronized ConsultaEstoqueRespostaXML consultarEstoqueGid(ConsultaEstoqueParamXML parametro) {
        long cod = parametro.getInfEstoque().getCODESTOQUE();
        ConsultaEstoqueRespostaXML r = new ConsultaEstoqueRespostaXML();
        if (!pecas.containsKey(cod)) {
            return Erro(r, "404", "PEÇA " + cod + " NÃO ENCONTRADA NO ESTOQUE");
        }
        r.setESTOQUE(Estoque(cod));
        return Sucesso(r);
    }

    @Override
    public synchronized GrupoSubgrupoRespostaXML listarGrupoSubgrupoGid(GrupoSubgrupoParamXML parametro) {
        GrupoSubgrupoRespostaXML r = new GrupoSubgrupoRespostaXML();
        r.setGRUPOS(new GrupoSubgrupoRespostaXML.GRUPOS());
        GrupoXML grupo = null;
        try {
            DatatypeFactory df = DatatypeFactory.newInstance();
            for (String[] g : grupos) {
                if (grupo == null || !grupo.getCODGRUPO().equals(Long.valueOf(g[0]))) {
                    grupo = new GrupoXML();
                    grupo.setCODGRUPO(Long.valueOf(g[0]));
                    grupo.setNOMEGRUPO(g[1]);
                    grupo.setSITUACAOGRUPO("A");
                    grupo.setDTHATUALIZACAO(df.newXMLGregorianCalendar(g[2]));
                    grupo.setSUBGRUPOS(new GrupoXML.SUBGRUPOS());
                    r.getGRUPOS().getGRUPO().add(grupo);
                }
                SubGrupoXML sub = new SubGrupoXML();
                sub.setCODSUBGRUPO(Long.valueOf(g[3]));
                sub.setNOMESUBGRUPO(g[4]);
                sub.setSITUACAOSUBGRUPO("A");
                sub.setDTHATUALIZACAO(df.newXMLGregorianCalendar(g[5]));
                grupo.getSUBGRUPOS().getSUBGRUPO().add(sub);
            }
        } catch (Exception e) {
            return Erro(r, "500", e.toString());
        }
        return Sucesso(r);
    }

    @Override
    public synchronized PecaRespostaXML listarPecaGid(ListarPecaParamXML parametro) {
        PecaRespostaXML r = new PecaRespostaXML();
        r.setPecas(new PecaRespostaXML.Pecas());
        pecas.values().stream().map(p -> Campo(p, "NOME_PECA")).distinct().forEach(nome -> {
            PecaXML peca = new PecaXML();
            peca.setNOMEPECA(nome);
            r.getPecas().getPeca().add(peca);
        });
        return Sucesso(r);
    }

    @Override
    public synchronized IncluirReservaEstoqueRespostaXML incluirReservaEstoqueGID(IncluirReservaEstoqueParamXML parametro) {
        InfIncluirReservaEstoque inf = parametro.getInfReservaEstoque();
        IncluirReservaEstoqueRespostaXML r = new IncluirReservaEstoqueRespostaXML();
        String erro = Indisponivel(inf.getITENS().getITEM(), DISPONIVEL, null);
        if (erro != null) {
            return Erro(r, "409", erro);
        }
        Muda(inf.getITENS().getITEM(), RESERVADA, inf.getCHAVEACESSONFE());
        return Sucesso(r);
    }

    @Override
    public synchronized ValidarEstoqueRespostaXML validarEstoqueGid(ValidarEstoqueParamXML parametro) {
        ValidarEstoqueRespostaXML r = new ValidarEstoqueRespostaXML();
        for (ItemXML item : parametro.getInfValidarEstoque().getITENS().getITEM()) {
            if (!pecas.containsKey(item.getCODESTOQUE())) {
                return Erro(r, "404", "PEÇA " + item.getCODESTOQUE() + " NÃO ENCONTRADA NO ESTOQUE");
            }
            EstoqueReduzXML reduz = new EstoqueReduzXML();
            reduz.setCODESTOQUE(item.getCODESTOQUE());
            reduz.setMENSAGEMBAIXA("PEÇA " + item.getCODESTOQUE() + " - " + Campo(pecas.get(item.getCODESTOQUE()), "NOME_PECA")
                    + (situacao.get(item.getCODESTOQUE()) == VENDIDA ? " JÁ BAIXADA DO ESTOQUE" : " APTA PARA BAIXA"));
            r.getESTOQUEREDUZ().add(reduz);
        }
        return Sucesso(r);
    }

    @Override
    public synchronized CancelarReservaEstoqueRespostaXML cancelarReservaEstoqueGid(CancelarReservaEstoqueParamXML parametro) {
        String chave = parametro.getInfCancelarReserva().getCHAVEACESSONFE();
        CancelarReservaEstoqueRespostaXML r = new CancelarReservaEstoqueRespostaXML();
        List<ItemXML> itens = Itens_Da_Chave(chave, RESERVADA);
        if (itens.isEmpty()) {
            return Erro(r, "404", "NENHUMA RESERVA PARA A CHAVE " + chave);
        }
        Muda(itens, DISPONIVEL, null);
        return Sucesso(r);
    }

    @Override
    public synchronized ConfirmarVendaRespostaXML confirmarVendaGID(ConfirmarVendaParamXML parametro) {
        NfVendaXML nota = parametro.getInfConfirmaVenda().getNOTAFISCALVENDA();
        ConfirmarVendaRespostaXML r = new ConfirmarVendaRespostaXML();
        String erro = Indisponivel(nota.getITENS().getITEM(), RESERVADA, nota.getCHAVEACESSONFE());
        if (erro != null) {
            return Erro(r, "409", erro);
        }
        Muda(nota.getITENS().getITEM(), VENDIDA, nota.getCHAVEACESSONFE());
        return Sucesso(r);
    }

    @Override
    public synchronized VenderContingenciaRespostaXML venderContingenciaGID(VenderContingenciaParamXML parametro) {
        NfVendaXML nota = parametro.getInfVenderContingencia().getNOTAFISCALVENDA();
        VenderContingenciaRespostaXML r = new VenderContingenciaRespostaXML();
        String erro = Indisponivel(nota.getITENS().getITEM(), DISPONIVEL, null);
        if (erro != null) {
            return Erro(r, "409", erro);
        }
        Muda(nota.getITENS().getITEM(), VENDIDA, nota.getCHAVEACESSONFE());
        return Sucesso(r);
    }

    @Override
    public synchronized CancelarVendaRespostaXML cancelarVendaGid(CancelarVendaParamXML parametro) {
        String chave = parametro.getInfCancelarVenda().getCHAVEACESSONFE();
        CancelarVendaRespostaXML r = new CancelarVendaRespostaXML();
        List<ItemXML> itens = Itens_Da_Chave(chave, VENDIDA);
        if (itens.isEmpty()) {
            return Erro(r, "404", "NENHUMA VENDA PARA A CHAVE " + chave);
        }
        Muda(itens, DISPONIVEL, null);
        return Sucesso(r);
    }

    @Override
    public synchronized CadastrarNotaFiscalEntradaRespostaXML cadastrarNotaFiscalEntradaGid(CadastrarNotaFiscalEntradaParamXML parametro) {
        CadastrarNotaFiscalEntradaRespostaXML r = new CadastrarNotaFiscalEntradaRespostaXML();
        String chave = parametro.getInfNFEntrada().getNOTAFISCALENTRADA().getCHAVEACESSONFE();
        if (notas_entrada.contains(chave)) {
            return Erro(r, "409", "NOTA DE ENTRADA " + chave + " JÁ CADASTRADA");
        }
        notas_entrada.add(chave);
        return Sucesso(r);
    }

    @Override
    public synchronized CancelarNFEntradaRespostaXML cancelarNotaFiscalEntradaGid(CancelarNotaEntradaParamXML parametro) {
        CancelarNFEntradaRespostaXML r = new CancelarNFEntradaRespostaXML();
        if (!notas_entrada.remove(parametro.getInfNFCancelarEntrada().getCHAVEACESSONFE())) {
            return Erro(r, "404", "NOTA DE ENTRADA " + parametro.getInfNFCancelarEntrada().getCHAVEACESSONFE() + " NÃO CADASTRADA");
        }
        return Sucesso(r);
    }

    @Override
    public synchronized EmissaoEtiquetaRespostaXML emissaoEtiquetasGID(EmissaoEtiquetaParamXML parametro) {
        EmissaoEtiquetaRespostaXML r = new EmissaoEtiquetaRespostaXML();
        for (ItemXML item : parametro.getInfEmissaoEtiqueta().getITENS().getITEM()) {
            if (!pecas.containsKey(item.getCODESTOQUE())) {
                return Erro(r, "404", "PEÇA " + item.getCODESTOQUE() + " NÃO ENCONTRADA NO ESTOQUE");
            }
        }
        return Sucesso(r);
    }

    @Override
    public DevolverEntradaRespostaXML devolverNotaFiscalEntradaGid(DevolverCompraParamXML parametro) {
        return Sucesso(new DevolverEntradaRespostaXML());
    }

    @Override
    public VerificarDisponibilidadeRespostaXML verificarDisponibilidadeGID(VerificaStatusParamXML parametro) {
        return Sucesso(new VerificarDisponibilidadeRespostaXML());
    }
}
