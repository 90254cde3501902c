package viacep;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN PARA O WEB SERVICE viacep.com.br (NAO PODE SER ALCANCADO AQUI).
 * Servidor HTTP em 127.0.0.1 que responde GET /ws/<CEP 8 DIGITOS>/json/ com o objeto JSON
 * (cep, logradouro, complemento, bairro, localidade, uf, ibge) lido do arquivo de CEPs
 * (stubs/viacep/ceps.csv, separado por ';'); um CEP que nao esta no arquivo recebe {"erro": true}
 * e um caminho fora do formato recebe 400. stubs/hosts aponta viacep.com.br para 127.0.0.1.
 * Uso: java viacep.Servidor_ViaCEP [arquivo de CEPs] [porta, 80 se omitida]
 */
public final class Servidor_ViaCEP {

    private static final Pattern CAMINHO = Pattern.compile("^/ws/([0-9]{8})/json/?$");
    private static final String[] CAMPOS = {"cep", "logradouro", "complemento", "bairro", "localidade", "uf", "ibge"};

    private Servidor_ViaCEP() {
    }

    public static HttpServer Iniciar(Path arquivo, int porta) throws IOException {
        Map<String, String[]> ceps = new HashMap<>();
        List<String> linhas = Files.readAllLines(arquivo, StandardCharsets.UTF_8);
        for (String linha : linhas.subList(1, linhas.size())) {
            String[] c = linha.split(";", -1);
            if (c.length == CAMPOS.length) {
                ceps.put(c[0], c);
            }
        }
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/ws/", troca -> Responder(troca, ceps));
        servidor.start();
        return servidor;
    }

    private static void Responder(HttpExchange troca, Map<String, String[]> ceps) throws IOException {
        Matcher m = CAMINHO.matcher(troca.getRequestURI().getPath());
        ObjectMapper json = new ObjectMapper();
        ObjectNode resposta = json.createObjectNode();
        int status = 200;
        if (!m.matches()) {
            status = 400;
            resposta.put("erro", true);
        } else if (!ceps.containsKey(m.group(1))) {
            resposta.put("erro", true);
        } else {
            String[] c = ceps.get(m.group(1));
            // Only these seven fields are sent. ViaCEP's answer also carries others, such as ddd
            // and siafi.
            for (int i = 0; i < CAMPOS.length; i++) {
                resposta.put(CAMPOS[i], i == 0 ? c[0].substring(0, 5) + "-" + c[0].substring(5) : c[i]);
            }
        }
        byte[] corpo = json.writerWithDefaultPrettyPrinter().writeValueAsBytes(resposta);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(corpo);
        }
    }

    public static void main(String[] args) throws IOException {
        Path arquivo = Path.of(args.length > 0 ? args[0] : "stubs/viacep/ceps.csv");
        int porta = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        Iniciar(arquivo, porta);
        System.out.println("STAND-IN VIACEP EM http://127.0.0.1:" + porta + "/ws/<CEP>/json/ (" + arquivo + ")");
    }
}
