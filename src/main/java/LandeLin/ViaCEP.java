/*
 * Looks up a postal code in the ViaCEP web service at construction time and keeps the city, state
 * and IBGE code from the JSON answer. The constructor opens an HTTP connection and parses the body
 * with Jackson's ObjectMapper. It throws ViaCEPException both when the request fails and when the
 * answer carries an erro field. The getters only return the stored values.
 */
package LandeLin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//CONSULTA DO CEP NO WEB SERVICE VIACEP (http://viacep.com.br/ws/<CEP>/json/)
public class ViaCEP {

    private static final String WEB_SERVICE = "http://viacep.com.br/ws/";

    private String localidade;
    private String uf;
    private String ibge;

    public ViaCEP(String CEP) throws ViaCEPException {
        JsonNode resposta;
        try {
            HttpURLConnection conexao = (HttpURLConnection) new URL(WEB_SERVICE + CEP + "/json/").openConnection();
            try (InputStream is = conexao.getInputStream()) {
                resposta = new ObjectMapper().readTree(is);
            } finally {
                // Runs after the input stream is closed, even when reading fails.
                conexao.disconnect();
            }
        } catch (IOException e) {
            throw new ViaCEPException("NÃO FOI POSSÍVEL CONSULTAR O CEP " + CEP + ": " + e.toString(), CEP, ViaCEP.class.getName());
        }
        // A null tree, or one with an erro field, counts as a code that was not found.
        if (resposta == null || resposta.has("erro")) {
            throw new ViaCEPException("CEP " + CEP + " NÃO ENCONTRADO!", CEP, ViaCEP.class.getName());
        }
        // path yields a missing node for absent fields, and asText on it gives an empty string, so
        // a field missing from the answer is stored as empty, not null.
        localidade = resposta.path("localidade").asText();
        uf = resposta.path("uf").asText();
        ibge = resposta.path("ibge").asText();
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getUf() {
        return uf;
    }

    public String getIbge() {
        return ibge;
    }
}
