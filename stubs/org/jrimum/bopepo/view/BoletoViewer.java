/*
 * Stand-in for the JRimum bopepo viewer of the same name (library not served by Maven Central):
 * writes a slip as a one-page PDF with iText 2.1.7, the template's page behind it, the standard
 * fields and every extra text drawn by its name, the linha digitável and the Interleaved 2 of 5
 * barcode. A missing template or output folder is an error (IOException).
 */
package org.jrimum.bopepo.view;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jrimum.bopepo.Boleto;
import org.jrimum.domkee.financeiro.banco.febraban.Banco;
import org.jrimum.domkee.financeiro.banco.febraban.ContaBancaria;
import org.jrimum.domkee.financeiro.banco.febraban.Titulo;

/**
 * Draws the standard fields in a fixed three-column layout on top of the template's first page,
 * while the JRimum viewer fills the template's named txtRs and txtFc form fields with these
 * values.
 */
public class BoletoViewer {

    private static final float MARGEM = 30;
    private static final float LINHA = 22;

    private final Boleto boleto;
    private String template;

    public BoletoViewer(Boleto boleto) {
        this.boleto = boleto;
    }

    public BoletoViewer setTemplate(String template) {
        this.template = template;
        return this;
    }

    public File getPdfAsFile(String caminho) throws IOException {
        File arquivo = new File(caminho);
        try (OutputStream saida = new FileOutputStream(arquivo)) {
            Escrever(saida);
        } catch (DocumentException e) {
            throw new IOException(e.getMessage(), e);
        }
        return arquivo;
    }

    private void Escrever(OutputStream saida) throws IOException, DocumentException {
        // A missing template is an error in this stub, while the JRimum viewer falls back to its
        // built-in template when none is set.
        if (template == null || !new File(template).isFile()) {
            throw new IOException("TEMPLATE DO BOLETO NÃO ENCONTRADO: " + template);
        }
        PdfReader modelo = new PdfReader(template);
        Rectangle pagina = modelo.getPageSize(1);
        Document documento = new Document(pagina, 0, 0, 0, 0);
        PdfWriter escritor = PdfWriter.getInstance(documento, saida);
        documento.open();
        PdfContentByte cb = escritor.getDirectContent();
        cb.addTemplate(escritor.getImportedPage(modelo, 1), 0, 0);
        BaseFont fonte = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
        BaseFont negrito = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);

        Map<String, String> campos = Campos();
        String banco = campos.get("txtFcCodBanco");
        float y = pagina.getHeight() - MARGEM;
        float largura = pagina.getWidth() - 2 * MARGEM;

        y = Cabecalho(cb, negrito, "RECIBO DO PAGADOR", banco, "", y, largura);
        y = Secao(cb, fonte, campos, "txtRs", y, largura);
        cb.setLineDash(3, 3, 0);
        cb.moveTo(MARGEM, y - 4);
        cb.lineTo(MARGEM + largura, y - 4);
        cb.stroke();
        cb.setLineDash(0);
        y -= 20;
        y = Cabecalho(cb, negrito, "FICHA DE COMPENSAÇÃO", banco, campos.get("txtFcLinhaDigitavel"), y, largura);
        y = Secao(cb, fonte, campos, "txtFc", y, largura);

        BarcodeInter25 barras = new BarcodeInter25();
        barras.setCode(boleto.getCodigoDeBarras());
        barras.setN(3);
        barras.setX(0.73f);
        barras.setBarHeight(36);
        barras.setFont(null);
        Image imagem = barras.createImageWithBarcode(cb, null, null);
        imagem.setAbsolutePosition(MARGEM, Math.max(10, y - 50));
        cb.addImage(imagem);
        documento.close();
        modelo.close();
    }

    private float Cabecalho(PdfContentByte cb, BaseFont negrito, String titulo, String banco, String linha, float y, float largura) {
        cb.beginText();
        cb.setFontAndSize(negrito, 12);
        cb.showTextAligned(PdfContentByte.ALIGN_LEFT, banco, MARGEM, y - 12, 0);
        cb.showTextAligned(PdfContentByte.ALIGN_LEFT, linha, MARGEM + 70, y - 12, 0);
        cb.setFontAndSize(negrito, 8);
        cb.showTextAligned(PdfContentByte.ALIGN_RIGHT, titulo, MARGEM + largura, y - 12, 0);
        cb.endText();
        cb.moveTo(MARGEM, y - 16);
        cb.lineTo(MARGEM + largura, y - 16);
        cb.stroke();
        return y - 18;
    }

    /** Draws the fields of a part (txtRs: receipt, txtFc: compensation form) in three columns; long ones take a row. */
    private float Secao(PdfContentByte cb, BaseFont fonte, Map<String, String> campos, String prefixo, float y, float largura) {
        float coluna = largura / 3;
        int posicao = 0;
        for (Map.Entry<String, String> campo : campos.entrySet()) {
            if (!campo.getKey().startsWith(prefixo) || campo.getKey().endsWith("LinhaDigitavel") || campo.getKey().endsWith("CodBanco")) {
                continue;
            }
            String valor = campo.getValue() == null ? "" : campo.getValue();
            boolean longo = fonte.getWidthPoint(valor, 8) > coluna - 6;
            if (longo && posicao > 0 || posicao == 3) {
                y -= LINHA;
                posicao = 0;
            }
            float x = MARGEM + posicao * coluna;
            cb.beginText();
            cb.setFontAndSize(fonte, 6);
            cb.showTextAligned(PdfContentByte.ALIGN_LEFT, Rotulo(campo.getKey().substring(prefixo.length())), x + 2, y - 7, 0);
            cb.setFontAndSize(fonte, 8);
            cb.showTextAligned(PdfContentByte.ALIGN_LEFT, valor, x + 2, y - 17, 0);
            cb.endText();
            cb.rectangle(x, y - LINHA, longo ? largura : coluna, LINHA);
            cb.stroke();
            posicao = longo ? 3 : posicao + 1;
        }
        return y - LINHA - 4;
    }

    /** "AgenciaCodigoCedente" -> "AGENCIA CODIGO CEDENTE". */
    private static String Rotulo(String nome) {
        return nome.replaceAll("([a-z0-9])([A-Z])", "$1 $2").toUpperCase();
    }

    /** The standard fields of the slip, then every extra text by its name (an extra of the same name replaces the standard one). */
    private Map<String, String> Campos() {
        Titulo t = boleto.getTitulo();
        ContaBancaria conta = t.getContaBancaria();
        Banco banco = conta.getBanco();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        String nossoNumero = t.getNossoNumero()
                + (t.getDigitoDoNossoNumero() == null || t.getDigitoDoNossoNumero().isEmpty() ? "" : "-" + t.getDigitoDoNossoNumero());
        String agenciaConta = conta.getAgencia().getCodigo() + "/" + conta.getNumeroDaConta().getCodigoDaConta()
                + (conta.getNumeroDaConta().getDigitoDaConta().isEmpty() ? "" : "-" + conta.getNumeroDaConta().getDigitoDaConta());
        String cedente = t.getCedente().getNome() + " - " + t.getCedente().getCPRF();
        String sacado = t.getSacado().getNome() + " - " + t.getSacado().getCPRF();
        String[] endereco = t.getSacado().getEnderecos().isEmpty() ? new String[]{"", ""} : t.getSacado().getEnderecos().get(0).Linhas();
        String valor = Boleto.Valor(t.getValor());
        String linha = boleto.getLinhaDigitavel();

        Map<String, String> m = new LinkedHashMap<>();
        m.put("txtRsCodBanco", banco.getCodigo() + "-" + banco.getDigito());
        m.put("txtRsCedente", cedente);
        m.put("txtRsAgenciaCodigoCedente", agenciaConta);
        m.put("txtRsNossoNumero", nossoNumero);
        m.put("txtRsNumeroDocumento", t.getNumeroDoDocumento());
        m.put("txtRsDataVencimento", data.format(t.getDataDoVencimento()));
        m.put("txtRsValorDocumento", valor);
        m.put("txtRsSacado", sacado);
        m.put("txtFcCodBanco", banco.getCodigo() + "-" + banco.getDigito());
        m.put("txtFcLinhaDigitavel", linha);
        m.put("txtFcLocalPagamento", boleto.getLocalPagamento());
        m.put("txtFcDataVencimento", data.format(t.getDataDoVencimento()));
        m.put("txtFcCedente", cedente);
        m.put("txtFcAgenciaCodigoCedente", agenciaConta);
        m.put("txtFcDataDocumento", data.format(t.getDataDoDocumento()));
        m.put("txtFcNumeroDocumento", t.getNumeroDoDocumento());
        m.put("txtFcEspecieDocumento", t.getTipoDeDocumento() == null ? "" : t.getTipoDeDocumento().getSigla());
        m.put("txtFcAceite", t.getAceite() == null ? "" : t.getAceite().name());
        m.put("txtFcDataProcessamento", data.format(new java.util.Date()));
        m.put("txtFcNossoNumero", nossoNumero);
        m.put("txtFcCarteira", String.valueOf(conta.getCarteira().getCodigo()));
        m.put("txtFcEspecie", "R$");
        m.put("txtFcValorDocumento", valor);
        String[] instrucoes = boleto.getInstrucoes();
        for (int i = 0; i < instrucoes.length; i++) {
            m.put("txtFcInstrucao" + (i + 1), instrucoes[i]);
        }
        m.put("txtFcSacado", sacado);
        m.put("txtFcSacadoEndereco", endereco[0] + " - " + endereco[1]);
        m.putAll(boleto.getTextosExtras());
        return m;
    }
}
