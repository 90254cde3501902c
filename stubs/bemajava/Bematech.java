/*
 * Keeps all device state in static fields shared by every caller in the JVM and rewrites
 * Bematech.dat after each command, so counters survive between JVM runs; a real ECF keeps this
 * state in the printer.
 */
package bemajava;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the Bematech fiscal printer (ECF) and its bemajava library, which no registry
 * serves: a plain device that loads no native library. It keeps the printer's counters (COO,
 * reductions, gross sale, grand total, totals per rate, cancellations, discounts, cash in and
 * out) in Bematech.dat, answers from them, refuses what a printer refuses (through the status
 * bytes), and appends every command with its arguments to Bematech.log in the working folder,
 * so that a run shows what the printer would have printed. Answers: 1 = OK, below 1 = error.
 */
public class Bematech {

    private static final File ESTADO = new File("Bematech.dat");
    private static final File LOG = new File("Bematech.log");
    private static final Properties p = new Properties();
    // 16 aliquotas programadas, depois I, N, F
    private static final String[] RATES = new String[16];
    private static final long[] TOTAIS = new long[19];
    private static final List<long[]> itens = new ArrayList<>(); // {valor, totalizador, cancelado}
    private static int st1, st2, documento; // documento: 0 nenhum, 1 cupom, 2 fechando, 3 vinculado, 4 gerencial
    private static long pago, ajuste;

    static {
        try (FileInputStream in = new FileInputStream(ESTADO)) {
            p.load(in);
        } catch (IOException e) {
            p.setProperty("ALIQUOTAS", "1700,1800,1200,2500");
        }
        String[] programadas = p.getProperty("ALIQUOTAS", "").split(",");
        for (int i = 0; i < 16; i++) {
            RATES[i] = i < programadas.length && !programadas[i].isEmpty() ? programadas[i] : "0000";
            TOTAIS[i] = N("T" + i);
        }
        for (int i = 16; i < 19; i++) {
            TOTAIS[i] = N("T" + i);
        }
    }

    private static long N(String chave) {
        return Long.parseLong(p.getProperty(chave, "0"));
    }

    private static void Soma(String chave, long valor) {
        p.setProperty(chave, String.valueOf(N(chave) + valor));
    }

    private static void Salva() {
        for (int i = 0; i < 19; i++) {
            p.setProperty("T" + i, String.valueOf(TOTAIS[i]));
        }
        p.setProperty("ALIQUOTAS", String.join(",", RATES).replace(",0000", ""));
        try (FileOutputStream out = new FileOutputStream(ESTADO)) {
            p.store(out, "Bematech stand-in");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int Cmd(String nome, int retorno, Object... args) {
        if (retorno < 1) {
            st1 = 0;
            st2 = 0;
        }
        StringBuilder linha = new StringBuilder(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        linha.append(" COO=").append(String.format("%06d", N("COO"))).append(' ').append(nome).append('(');
        for (int i = 0; i < args.length; i++) {
            linha.append(i > 0 ? ", " : "").append(args[i] instanceof String ? "\"" + args[i] + "\"" : args[i]);
        }
        linha.append(") = ").append(retorno).append(st1 + st2 > 0 ? " ST1=" + st1 + " ST2=" + st2 : "").append('\n');
        try {
            Files.writeString(LOG.toPath(), linha, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Salva();
        return retorno;
    }

    // Comando aceito (status zerado) ou recusado pela impressora (bits de ST1/ST2)
    private static int Ok(String nome, Object... args) {
        st1 = 0;
        st2 = 0;
        return Cmd(nome, 1, args);
    }

    private static int Recusa(int s1, int s2, String nome, Object... args) {
        st1 = s1;
        st2 = s2;
        return Cmd(nome, 1, args);
    }

    private static long Centavos(String valor) {
        String v = valor == null || valor.trim().isEmpty() ? "0" : valor.trim();
        if (v.contains(",")) {
            v = v.replace(".", "").replace(",", ".");
        }
        return Math.round(Double.parseDouble(v) * 100);
    }

    private static String Digitos(long valor, int tamanho) {
        return String.format("%0" + tamanho + "d", valor);
    }

    private static void NovoDocumento(int tipo) {
        Soma("COO", 1);
        documento = tipo;
    }

    private static int Informa(String nome, BemaString destino, String valor) {
        destino.buffer = valor;
        return Ok(nome);
    }

    // ---------------- Cupom fiscal ----------------

    public static int AbreCupom(String cpf) {
        if (documento != 0) {
            return Recusa(2, 0, "AbreCupom", cpf);
        }
        NovoDocumento(1);
        itens.clear();
        pago = 0;
        ajuste = 0;
        return Ok("AbreCupom", cpf);
    }

    public static int AtivaDesativaVendaUmaLinhaMFD(int flag) {
        return Ok("AtivaDesativaVendaUmaLinhaMFD", flag);
    }

    public static int VendeItemDepartamento(String codigo, String descricao, String aliquota, String valorUnitario,
            String quantidade, String acrescimo, String desconto, String indice, String unidade) {
        Object[] args = {codigo, descricao, aliquota, valorUnitario, quantidade, acrescimo, desconto, indice, unidade};
        int totalizador = Arrays.asList("II", "NN", "FF").indexOf(aliquota) + 16;
        if (totalizador < 16) {
            totalizador = Arrays.asList(RATES).indexOf(aliquota);
        }
        if (totalizador < 0 || "0000".equals(aliquota)) {
            return Recusa(0, 16, "VendeItemDepartamento", args);
        }
        if (documento > 1) {
            return Recusa(0, 1, "VendeItemDepartamento", args);
        }
        long valor;
        try {
            valor = Math.round(Centavos(valorUnitario) * Centavos(quantidade) / 100.0) + Centavos(acrescimo) - Centavos(desconto);
        } catch (NumberFormatException e) {
            return Cmd("VendeItemDepartamento", -2, args);
        }
        if (documento == 0) {
            AbreCupom("");
        }
        itens.add(new long[]{valor, totalizador, 0});
        TOTAIS[totalizador] += valor;
        Soma("BRUTA", valor);
        Soma("GT", valor);
        return Ok("VendeItemDepartamento", args);
    }

    private static int Cancela(String nome, int item, Object... args) {
        if (documento != 1 || item < 1 || item > itens.size() || itens.get(item - 1)[2] == 1) {
            return Recusa(0, 4, nome, args);
        }
        long[] it = itens.get(item - 1);
        it[2] = 1;
        TOTAIS[(int) it[1]] -= it[0];
        Soma("CANCELAMENTOS", it[0]);
        return Ok(nome, args);
    }

    public static int CancelaItemGenerico(String item) {
        try {
            return Cancela("CancelaItemGenerico", Integer.parseInt(item.trim()), item);
        } catch (NumberFormatException e) {
            return Cmd("CancelaItemGenerico", -2, item);
        }
    }

    public static int CancelaItemAnterior() {
        return Cancela("CancelaItemAnterior", itens.size());
    }

    // Cancela o cupom aberto ou o último cupom emitido
    public static int CancelaCupom() {
        if (itens.isEmpty() || (documento != 1 && documento != 2 && !"1".equals(p.getProperty("ULTIMO_CUPOM")))) {
            return Recusa(0, 4, "CancelaCupom");
        }
        for (long[] it : itens) {
            if (it[2] == 0) {
                TOTAIS[(int) it[1]] -= it[0];
                Soma("CANCELAMENTOS", it[0]);
            }
        }
        itens.clear();
        p.setProperty("ULTIMO_CUPOM", "0");
        documento = 0;
        return Ok("CancelaCupom");
    }

    private static long Total_Cupom() {
        long total = ajuste;
        for (long[] it : itens) {
            total += it[2] == 0 ? it[0] : 0;
        }
        return total;
    }

    public static int IniciaFechamentoCupom(String acrescimoDesconto, String tipo, String valor) {
        if (documento != 1 || Total_Cupom() <= 0) {
            return Recusa(0, 1, "IniciaFechamentoCupom", acrescimoDesconto, tipo, valor);
        }
        long v = Centavos(valor);
        if ("%".equals(tipo)) {
            v = Math.round(Total_Cupom() * v / 10000.0);
        }
        ajuste = "D".equalsIgnoreCase(acrescimoDesconto) ? -v : v;
        Soma(ajuste < 0 ? "DESCONTOS" : "ACRESCIMOS", Math.abs(ajuste));
        documento = 2;
        pago = 0;
        return Ok("IniciaFechamentoCupom", acrescimoDesconto, tipo, valor);
    }

    public static int EfetuaFormaPagamento(String forma, String valor) {
        if (documento != 2) {
            return Recusa(0, 1, "EfetuaFormaPagamento", forma, valor);
        }
        pago += Centavos(valor);
        return Ok("EfetuaFormaPagamento", forma, valor);
    }

    public static int TerminaFechamentoCupom(String mensagem) {
        if (documento != 2 || pago < Total_Cupom()) {
            return Recusa(0, 1, "TerminaFechamentoCupom", mensagem);
        }
        documento = 0;
        p.setProperty("ULTIMO_CUPOM", "1");
        return Ok("TerminaFechamentoCupom", mensagem + " | TOTAL R$ " + String.format("%.2f", Total_Cupom() / 100.0)
                + " TROCO R$ " + String.format("%.2f", (pago - Total_Cupom()) / 100.0));
    }

    // ---------------- Comprovantes vinculados e relatórios gerenciais ----------------

    private static int Abre(int tipo, String nome, Object... args) {
        if (documento != 0) {
            return Recusa(2, 0, nome, args);
        }
        NovoDocumento(tipo);
        p.setProperty("ULTIMO_CUPOM", "0");
        return Ok(nome, args);
    }

    private static int Usa(int tipo, String nome, String texto) {
        return documento == tipo ? Ok(nome, texto) : Recusa(0, 1, nome, texto);
    }

    private static int Fecha(int tipo, String nome) {
        if (documento != tipo) {
            return Recusa(0, 1, nome);
        }
        documento = 0;
        return Ok(nome);
    }

    public static int AbreComprovanteNaoFiscalVinculado(String forma, String valor, String coo) {
        return Abre(3, "AbreComprovanteNaoFiscalVinculado", forma, valor, coo);
    }

    public static int AbreSegundaViaNaoFiscalVinculadoMFD() {
        return Abre(3, "AbreSegundaViaNaoFiscalVinculadoMFD");
    }

    public static int UsaComprovanteNaoFiscalVinculado(String texto) {
        return Usa(3, "UsaComprovanteNaoFiscalVinculado", texto);
    }

    public static int UsaComprovanteNaoFiscalVinculadoTEF(String texto) {
        return Usa(3, "UsaComprovanteNaoFiscalVinculadoTEF", texto);
    }

    public static int SegundaViaNaoFiscalVinculadoMFD() {
        return Usa(3, "SegundaViaNaoFiscalVinculadoMFD", "");
    }

    public static int FechaComprovanteNaoFiscalVinculado() {
        return Fecha(3, "FechaComprovanteNaoFiscalVinculado");
    }

    public static int RelatorioGerencial(String texto) {
        if (documento == 0) {
            NovoDocumento(4);
        }
        return Usa(4, "RelatorioGerencial", texto);
    }

    public static int UsaRelatorioGerencialMFD(String texto) {
        return RelatorioGerencial(texto);
    }

    public static int FechaRelatorioGerencial() {
        return Fecha(4, "FechaRelatorioGerencial");
    }

    // ---------------- Leituras, redução Z e caixa ----------------

    private static String Leitura() {
        StringBuilder s = new StringBuilder("COO " + Digitos(N("COO"), 6) + " CRZ " + Digitos(N("CRZ"), 4)
                + " VENDA BRUTA " + String.format("%.2f", N("BRUTA") / 100.0));
        for (int i = 0; i < 19; i++) {
            s.append(' ').append(i < 16 ? RATES[i] : new String[]{"I", "N", "F"}[i - 16]).append('=')
                    .append(String.format("%.2f", TOTAIS[i] / 100.0));
        }
        return s.append(" CANC ").append(String.format("%.2f", N("CANCELAMENTOS") / 100.0))
                .append(" DESC ").append(String.format("%.2f", N("DESCONTOS") / 100.0)).toString();
    }

    public static int LeituraX() {
        if (documento != 0) {
            return Recusa(2, 0, "LeituraX");
        }
        NovoDocumento(0);
        return Ok("LeituraX", Leitura());
    }

    public static int ReducaoZ(String data, String hora) {
        if (documento != 0) {
            return Recusa(2, 0, "ReducaoZ", data, hora);
        }
        NovoDocumento(0);
        Soma("CRZ", 1);
        String leitura = Leitura();
        // Memória fiscal: CRZ;COO;data;venda bruta (centavos)
        p.setProperty("Z" + N("CRZ"), N("CRZ") + ";" + N("COO") + ";" + new SimpleDateFormat("ddMMyyyy").format(new Date()) + ";" + N("BRUTA"));
        Arrays.fill(TOTAIS, 0);
        for (String chave : new String[]{"BRUTA", "CANCELAMENTOS", "DESCONTOS", "ACRESCIMOS", "SANGRIA", "SUPRIMENTO"}) {
            p.setProperty(chave, "0");
        }
        itens.clear();
        p.setProperty("ULTIMO_CUPOM", "0");
        return Ok("ReducaoZ", data, hora, leitura);
    }

    // Reduções da memória fiscal entre dois limites (datas ddMMyy/ddMMyyyy ou números de CRZ)
    private static List<String> Reducoes(String inicio, String fim, boolean porData) {
        List<String> lista = new ArrayList<>();
        for (long z = 1; z <= N("CRZ"); z++) {
            String[] r = p.getProperty("Z" + z, "").split(";");
            if (r.length < 4) {
                continue;
            }
            long chave = porData ? Long.parseLong(r[2].substring(4) + r[2].substring(2, 4) + r[2].substring(0, 2)) : z;
            if (chave >= Limite(inicio, porData) && chave <= Limite(fim, porData)) {
                lista.add("CRZ " + r[0] + " COO " + r[1] + " DATA " + r[2] + " VENDA BRUTA " + String.format("%.2f", Long.parseLong(r[3]) / 100.0));
            }
        }
        return lista;
    }

    private static long Limite(String valor, boolean data) {
        String d = valor.replaceAll("[^0-9]", "");
        if (!data) {
            return Long.parseLong(d);
        }
        String ano = d.length() == 6 ? "20" + d.substring(4) : d.substring(4);
        return Long.parseLong(ano + d.substring(2, 4) + d.substring(0, 2));
    }

    private static int Leitura_Memoria(String nome, String inicio, String fim, String tipo, boolean porData) {
        if (documento != 0) {
            return Recusa(2, 0, nome, inicio, fim, tipo);
        }
        try {
            List<String> reducoes = Reducoes(inicio, fim, porData);
            NovoDocumento(0);
            return Ok(nome, inicio, fim, tipo, String.join(" / ", reducoes));
        } catch (RuntimeException e) {
            return Cmd(nome, -2, inicio, fim, tipo);
        }
    }

    public static int LeituraMemoriaFiscalDataMFD(String inicio, String fim, String tipo) {
        return Leitura_Memoria("LeituraMemoriaFiscalDataMFD", inicio, fim, tipo, true);
    }

    public static int LeituraMemoriaFiscalReducaoMFD(String inicio, String fim, String tipo) {
        return Leitura_Memoria("LeituraMemoriaFiscalReducaoMFD", inicio, fim, tipo, false);
    }

    private static int Caixa(String nome, String valor, String forma) {
        if (documento != 0) {
            return Recusa(2, 0, nome, valor, forma);
        }
        try {
            Soma(nome.toUpperCase(), Centavos(valor));
        } catch (NumberFormatException e) {
            return Cmd(nome, -2, valor, forma);
        }
        NovoDocumento(0);
        return Ok(nome, valor, forma);
    }

    public static int Sangria(String valor) {
        return Caixa("Sangria", valor, "");
    }

    public static int Suprimento(String valor, String forma) {
        return Caixa("Suprimento", valor, forma);
    }

    public static int AcionaGaveta() {
        return Ok("AcionaGaveta");
    }

    /**
     * Always answers 1 without opening any port, whereas the real library opens the configured
     * serial port and fails when it cannot.
     */
    public static int AbrePortaSerial() {
        return Ok("AbrePortaSerial");
    }

    public static int FechaPortaSerial() {
        return Ok("FechaPortaSerial");
    }

    public static int ProgramaHorarioVerao() {
        p.setProperty("HORARIO_VERAO", "1".equals(p.getProperty("HORARIO_VERAO")) ? "0" : "1");
        return Ok("ProgramaHorarioVerao");
    }

    public static int ProgramaAliquota(String aliquota, int vinculo) {
        int livre = Arrays.asList(RATES).indexOf("0000");
        if (livre < 0 || !aliquota.replaceAll("[^0-9]", "").matches("\\d{4}")) {
            return Recusa(0, 8, "ProgramaAliquota", aliquota, vinculo);
        }
        RATES[livre] = aliquota.replaceAll("[^0-9]", "");
        return Ok("ProgramaAliquota", aliquota, vinculo);
    }

    /**
     * Always answers 1, whereas the real library reports an error when no printer responds.
     */
    public static int VerificaImpressoraLigada() {
        return Ok("VerificaImpressoraLigada");
    }

    // ---------------- Status ----------------

    public static int HabilitaDesabilitaRetornoEstendidoMFD(String flag) {
        return Cmd("HabilitaDesabilitaRetornoEstendidoMFD", 1, flag);
    }

    /**
     * ST3 is always 0 in this stub, unlike the real call, which returns the printer's own ST3
     * code; ACK is fixed at 6.
     */
    public static int RetornoImpressoraMFD(BemaInteger ack, BemaInteger s1, BemaInteger s2, BemaInteger s3) {
        ack.number = 6;
        s1.number = st1;
        s2.number = st2;
        s3.number = 0;
        return Cmd("RetornoImpressoraMFD", 1);
    }

    // ---------------- Informações ----------------

    public static int NumeroCupom(BemaString s) {
        return Informa("NumeroCupom", s, Digitos(N("COO"), 6));
    }

    public static int NumeroReducoes(BemaString s) {
        return Informa("NumeroReducoes", s, Digitos(N("CRZ"), 4));
    }

    public static int NumeroIntervencoes(BemaString s) {
        return Informa("NumeroIntervencoes", s, Digitos(Math.max(1, N("CRO")), 4));
    }

    public static int VendaBruta(BemaString s) {
        return Informa("VendaBruta", s, Digitos(N("BRUTA"), 18));
    }

    public static int GrandeTotal(BemaString s) {
        return Informa("GrandeTotal", s, Digitos(N("GT"), 18));
    }

    /**
     * The serial number is a fixed default unless SERIE is present in Bematech.dat, while the real
     * library reads it from the printer.
     */
    public static int NumeroSerie(BemaString s) {
        return Informa("NumeroSerie", s, p.getProperty("SERIE", "BE091010100011200001"));
    }

    public static int Descontos(BemaString s) {
        return Informa("Descontos", s, Digitos(N("DESCONTOS"), 14));
    }

    public static int Cancelamentos(BemaString s) {
        return Informa("Cancelamentos", s, Digitos(N("CANCELAMENTOS"), 14));
    }

    public static int Acrescimos(BemaString s) {
        return Informa("Acrescimos", s, Digitos(N("ACRESCIMOS"), 14));
    }

    /**
     * Always the fixed model MP4200FI, while the real library reports the connected printer's
     * model.
     */
    public static int ModeloImpressora(BemaString s) {
        return Informa("ModeloImpressora", s, "MP4200FI");
    }

    public static int VerificaTotalizadoresParciais(BemaString s) {
        StringBuilder b = new StringBuilder();
        for (long total : TOTAIS) {
            b.append(Digitos(total, 14)).append(',');
        }
        b.append(Digitos(N("SANGRIA") + N("SUPRIMENTO"), 14)).append(',').append(Digitos(N("DESCONTOS"), 14)).append(',')
                .append(Digitos(N("CANCELAMENTOS"), 14)).append(',').append(Digitos(N("ACRESCIMOS"), 14));
        return Informa("VerificaTotalizadoresParciais", s, b.toString());
    }

    public static int RetornoAliquotas(BemaString s) {
        return Informa("RetornoAliquotas", s, String.join(",", RATES));
    }

    /**
     * Date and time come from the host clock here; the real call reads the printer's clock, which
     * can differ.
     */
    public static int DataHoraImpressora(BemaString data, BemaString hora) {
        Date agora = new Date();
        data.buffer = new SimpleDateFormat("ddMMyy").format(agora);
        hora.buffer = new SimpleDateFormat("HHmmss").format(agora);
        return Ok("DataHoraImpressora");
    }

    public static int ValorTotalizadorNaoFiscalMFD(String totalizador, BemaString s) {
        return Informa("ValorTotalizadorNaoFiscalMFD", s, Digitos(N(totalizador.toUpperCase()), 14));
    }

    // ---------------- Arquivos da memória fiscal (MF) e da fita detalhe (MFD) ----------------

    private static int Escreve(String nome, String arquivo, List<String> linhas, Object... args) {
        try {
            Files.write(new File(arquivo).toPath(), linhas, StandardCharsets.UTF_8);
            return Ok(nome, args);
        } catch (IOException | RuntimeException e) {
            return Cmd(nome, -1, args);
        }
    }

    private static List<String> Le(String arquivo) {
        try {
            return Files.readAllLines(new File(arquivo).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static int DownloadMF(String arquivo) {
        return Escreve("DownloadMF", arquivo, Reducoes("0", String.valueOf(N("CRZ")), false), arquivo);
    }

    public static int FormatoDadosMF(String origem, String destino, String formato, String leitura, String tipo, String inicio, String fim) {
        Object[] args = {origem, destino, formato, leitura, tipo, inicio, fim};
        if (Le(origem) == null) {
            return Cmd("FormatoDadosMF", -1, args);
        }
        try {
            List<String> linhas = new ArrayList<>(List.of("MEMORIA FISCAL ECF " + p.getProperty("SERIE", "BE091010100011200001")));
            linhas.addAll(Reducoes(inicio, fim, "D".equalsIgnoreCase(tipo)));
            return Escreve("FormatoDadosMF", destino, linhas, args);
        } catch (RuntimeException e) {
            return Cmd("FormatoDadosMF", -2, args);
        }
    }

    // Fita detalhe: os comandos do log no período (datas) ou na faixa de COO
    private static List<String> Fita(String tipo, String inicio, String fim) {
        List<String> linhas = new ArrayList<>();
        List<String> log = Le(LOG.getPath());
        boolean porData = !"C".equalsIgnoreCase(tipo);
        long de = Limite(inicio, porData), ate = Limite(fim, porData);
        for (String l : log == null ? new ArrayList<String>() : log) {
            long chave = porData ? Long.parseLong(l.substring(6, 10) + l.substring(3, 5) + l.substring(0, 2))
                    : Long.parseLong(l.substring(24, 30));
            if (chave >= de && chave <= ate && !l.contains(" RetornoImpressoraMFD(")) {
                linhas.add(l);
            }
        }
        return linhas;
    }

    public static int DownloadMFD(String arquivo, String tipo, String inicio, String fim, String usuario) {
        try {
            return Escreve("DownloadMFD", arquivo, Fita(tipo, inicio, fim), arquivo, tipo, inicio, fim, usuario);
        } catch (RuntimeException e) {
            return Cmd("DownloadMFD", -2, arquivo, tipo, inicio, fim, usuario);
        }
    }

    public static int FormatoDadosMFD(String origem, String destino, String formato, String tipo, String inicio, String fim, String usuario) {
        List<String> mfd = Le(origem);
        if (mfd == null) {
            return Cmd("FormatoDadosMFD", -1, origem, destino, formato, tipo, inicio, fim, usuario);
        }
        mfd.add(0, "FITA DETALHE ECF " + p.getProperty("SERIE", "BE091010100011200001"));
        return Escreve("FormatoDadosMFD", destino, mfd, origem, destino, formato, tipo, inicio, fim, usuario);
    }

    public static int ArquivoMFDPath(String origem, String destino, String inicio, String fim, String tipo, String usuario,
            int geracao, String publica, String privada, int assinar) {
        Object[] args = {origem, destino, inicio, fim, tipo, usuario, geracao, assinar};
        try {
            int r = Escreve("ArquivoMFDPath", destino, Fita(tipo, inicio, fim), args);
            if (r == 1 && assinar == 1) {
                return generateEAD(destino, publica, privada, new BemaString(), 1);
            }
            return r;
        } catch (RuntimeException e) {
            return Cmd("ArquivoMFDPath", -2, args);
        }
    }

    // ---------------- Chaves RSA e assinatura EAD ----------------

    public static int genkkey(BemaString publica, BemaString privada) {
        try {
            KeyPairGenerator gerador = KeyPairGenerator.getInstance("RSA");
            gerador.initialize(1024);
            java.security.KeyPair par = gerador.generateKeyPair();
            publica.buffer = ((RSAPublicKey) par.getPublic()).getModulus().toString(16).toUpperCase();
            privada.buffer = ((RSAPrivateKey) par.getPrivate()).getPrivateExponent().toString(16).toUpperCase();
            return Ok("genkkey");
        } catch (java.security.GeneralSecurityException e) {
            return Cmd("genkkey", -1);
        }
    }

    private static BigInteger Md5(List<String> linhas) throws java.security.GeneralSecurityException {
        byte[] conteudo = (String.join("\n", linhas) + "\n").getBytes(StandardCharsets.UTF_8);
        return new BigInteger(1, MessageDigest.getInstance("MD5").digest(conteudo));
    }

    // EAD: MD5 do arquivo assinado com a chave privada (modulo = chave pública, e = 65537)
    public static int generateEAD(String arquivo, String publica, String privada, BemaString ead, int assinar) {
        List<String> linhas = Le(arquivo);
        if (linhas == null || publica == null || privada == null) {
            return Cmd("generateEAD", -1, arquivo, assinar);
        }
        try {
            BigInteger n = new BigInteger(publica, 16);
            ead.buffer = String.format("%256s", Md5(linhas).modPow(new BigInteger(privada, 16), n).toString(16).toUpperCase()).replace(' ', '0');
            if (assinar == 1) {
                linhas.add("EAD" + ead.buffer);
                Files.write(new File(arquivo).toPath(), linhas, StandardCharsets.UTF_8);
            }
            return Ok("generateEAD", arquivo, assinar, ead.buffer);
        } catch (IOException | RuntimeException | java.security.GeneralSecurityException e) {
            return Cmd("generateEAD", -2, arquivo, assinar);
        }
    }

    public static int validateFile(String arquivo, String publica, String privada) {
        List<String> linhas = Le(arquivo);
        try {
            String ultima = linhas.remove(linhas.size() - 1);
            boolean valido = ultima.startsWith("EAD") && new BigInteger(ultima.substring(3), 16)
                    .modPow(BigInteger.valueOf(65537), new BigInteger(publica, 16)).equals(Md5(linhas));
            return Cmd("validateFile", valido ? 1 : 0, arquivo);
        } catch (RuntimeException | java.security.GeneralSecurityException e) {
            return Cmd("validateFile", -1, arquivo);
        }
    }

    public static int setLibType(int tipo) {
        return Ok("setLibType", tipo);
    }
}
