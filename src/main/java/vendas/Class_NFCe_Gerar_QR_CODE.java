/*
 * Builds the NFC-e QR code payload from the key, version, environment and the CSC token read from
 * the first NFCE_CSC row, appends a SHA-1 hash and writes the result as a 300×300 PNG. The
 * environment is looked up first because it decides both which token and CSC columns are read and
 * the environment digit placed in the payload. Every failure ends in the single catch, which
 * reports it and writes no image.
 */
package vendas;

import RenviTec.Class_Conexao_Banco_de_Dados;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

import nfe.Class_Retorna_Ambiente_de_Envio;

//MONTA O QR CODE DA NFC-e (EMISSAO NORMAL: CHAVE|VERSAO|AMBIENTE|ID DO CSC|HASH SHA-1 COM O CSC)
//E GRAVA A IMAGEM EM ./qrcode.png, LIDA PELO DANFCE
public class Class_NFCe_Gerar_QR_CODE {

    static String databaseURL = Class_Conexao_Banco_de_Dados.local;
    static String user = Class_Conexao_Banco_de_Dados.usuario;
    static String password = Class_Conexao_Banco_de_Dados.senha;
    static String driverName = "org.firebirdsql.jdbc.FBDriver";

    //CONSULTA PUBLICA DA NFC-e PELO QR CODE NA SEFAZ RS (A AUTORIZADORA DE Class_Web_Service_NFCe)
    static final String URL_CONSULTA = "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx";

    public static void QR_CODE(String chave, String versao) {
        try {
            Class.forName(driverName);
            Class_Retorna_Ambiente_de_Envio ambiente = new Class_Retorna_Ambiente_de_Envio();
            ambiente.retornaAmbiente();
            // A value of 1 selects the production token and CSC; any other value selects
            // homologation.
            Integer tipo = ambiente.TipoAmbiente();
            String token = "", csc = "";
            try (Connection conn = DriverManager.getConnection(databaseURL, user, password);
                    Statement stmt = conn.createStatement();
                    ResultSet rs = stmt.executeQuery("SELECT * FROM NFCE_CSC")) {
                if (rs.next()) {
                    token = rs.getString(tipo == 1 ? "NFCE_CSC_PRODUCAO_TOKEN" : "NFCE_CSC_HOMOLOGACAO_TOKEN").trim();
                    csc = rs.getString(tipo == 1 ? "NFCE_CSC_PRODUCAO" : "NFCE_CSC_HOMOLOGACAO").trim();
                }
            }
            // The "NFCe" prefix is dropped from the key and the token goes through
            // Integer.parseInt, so "000001" enters as "1"; with no NFCE_CSC row the empty token
            // throws NumberFormatException, handled below.
            String dados = chave.replace("NFCe", "") + "|" + versao + "|" + tipo + "|" + Integer.parseInt(token);
            StringBuilder hash = new StringBuilder();
            // The CSC is appended only for hashing and never appears in the payload; each digest
            // byte becomes two uppercase hex digits, 40 characters in all.
            for (byte b : MessageDigest.getInstance("SHA-1").digest((dados + csc).getBytes(StandardCharsets.UTF_8))) {
                hash.append(String.format("%02X", b));
            }
            // The relative path places qrcode.png in the working directory, replacing any earlier
            // image.
            MatrixToImageWriter.writeToPath(new QRCodeWriter().encode(URL_CONSULTA + "?p=" + dados + "|" + hash,
                    BarcodeFormat.QR_CODE, 300, 300), "PNG", Paths.get("qrcode.png"));
        } catch (Exception e) {
            // The failure is reported and swallowed; the caller gets no signal besides the dialog.
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "ERRO AO GERAR O QR CODE DA NFC-e: " + e.toString());
        }
    }
}
