/*
 * Decides whether a note must be issued in contingency and fills in the shared static fields that
 * Class_Gera_XML_Envio_Compras and Class_Gera_XML_Envio_Vendas read when they build their XML. It
 * first asks Class_Consultar_Status_Servico for the service status. On success it clears the
 * contingency timestamp and reason in both generators. On failure it picks emission type "6" or
 * "7" from Class_Web_Service.CodigoEstado, builds a new access key with that type and writes the
 * key, its check digit, the type, the timestamp and the reason into both generators. CodigoEstado
 * must already be set before this runs.
 */
package nfe;

import Compras.Class_Gera_XML_Envio_Compras;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang.StringUtils;

import vendas.Class_Gera_XML_Envio_Vendas;

public class Class_Verifica_Sefaz_Contingencia {

    /**
     * Returns true only when the status check fails, so the caller can tell that the contingency
     * fields were just filled in.
     */
    public boolean Verificar_Sefaz_Contingencia() {

        boolean info = false;
        // The pattern gives local time with its UTC offset, such as "T10:15:00-03:00", because XXX
        // writes the offset with a colon.
        SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        Calendar c = new GregorianCalendar();
        // Formatted once so both generators and both InfADD notes carry the very same timestamp.
        String dhCont = data.format(c.getTime());

       Class_Consultar_Status_Servico status = new Class_Consultar_Status_Servico();

                // Success resets only dhCont and xJustCont; ID, cDV, TpEMIS and InfADD keep
                // whatever values they already hold.
                if (status.Status_Servico(true)) {

                    Class_Gera_XML_Envio_Compras.dhCont = null;
                    Class_Gera_XML_Envio_Vendas.dhCont = null;
                    Class_Gera_XML_Envio_Compras.xJustCont = null;
                    Class_Gera_XML_Envio_Vendas.xJustCont = null;

                } else {
                    // Set before the switch, so a state code that matches no case still returns
                    // true but leaves every generator field untouched.
                    info = true;
                // A null CodigoEstado makes this switch throw NullPointerException, which is not
                // caught here.
                switch (Class_Web_Service.CodigoEstado) {
                    case "12": //AC
                    case "27": //AL
                    case "16": //AP
                    case "31": //MG
                    case "25": //PB
                    case "33": //RJ
                    case "43": //RS
                    case "11": //RO
                    case "14": //RR
                    case "42": //SC
                    case "28": //SE
                    case "35": //SP
                    case "17": //TO
                    case "53": //DF
                        Class_Gera_Chave_Acesso gerachaveAcesso = new Class_Gera_Chave_Acesso();
                        // The key is built with emission type "6", the same value stored in TpEMIS
                        // below, so the key and the XML agree.
                        gerachaveAcesso.ChaveAcesso(null, "6");
                        Class_Gera_XML_Envio_Compras.ID = gerachaveAcesso.retornaChave();
                        // Index 43 is the 44th and last character of the key; a key shorter than
                        // 44 characters throws StringIndexOutOfBoundsException.
                        Class_Gera_XML_Envio_Compras.cDV = gerachaveAcesso.retornaChave().substring(43, 44);
                        Class_Gera_XML_Envio_Compras.TpEMIS = "6";
                        Class_Gera_XML_Envio_Compras.dhCont = dhCont;
                        Class_Gera_XML_Envio_Compras.xJustCont = "Sem resposta da sefaz de origem";
                        // defaultString turns a null InfADD into "", so a first call yields text
                        // starting with "; NFe Emitida…"; each further failed check appends the
                        // note again.
                        Class_Gera_XML_Envio_Compras.InfADD = StringUtils.defaultString(Class_Gera_XML_Envio_Compras.InfADD, "")
                                + "; NFe Emitida em Contingência. dhCont: " + dhCont + " xJust: Sem resposta da sefaz de origem";

                        // Sales receives the key from the same generator object, so purchases and
                        // sales share one ID and cDV.
                        Class_Gera_XML_Envio_Vendas.ID = gerachaveAcesso.retornaChave();
                        Class_Gera_XML_Envio_Vendas.cDV = gerachaveAcesso.retornaChave().substring(43, 44);
                        Class_Gera_XML_Envio_Vendas.TpEMIS = "6";
                        Class_Gera_XML_Envio_Vendas.dhCont = dhCont;
                        Class_Gera_XML_Envio_Vendas.xJustCont = "Sem resposta da sefaz de origem";
                        Class_Gera_XML_Envio_Vendas.InfADD = StringUtils.defaultString(Class_Gera_XML_Envio_Vendas.InfADD, "")
                                + "; NFe Emitida em Contingência. dhCont: " + dhCont + " xJust: Sem resposta da sefaz de origem";
                        break;
                    // This group matches the group that Class_Web_Service_NFCe.Sefaz_Contingencia
                    // points at the svrs hosts, and the key and TpEMIS use type "7".
                    case "13": //AM Svc _RS
                    case "29": //BA
                    case "23": //CE
                    case "32": //ES
                    case "52": //GO
                    case "21": //MA
                    case "51": //MT
                    case "50": //MS
                    case "15": //PA
                    case "26": //PE
                    case "22": //PI
                    case "41": //PR
                    case "24": //RN
                        Class_Gera_Chave_Acesso gerachaveAcesso1 = new Class_Gera_Chave_Acesso();
                        gerachaveAcesso1.ChaveAcesso(null, "7");
                        Class_Gera_XML_Envio_Compras.ID = gerachaveAcesso1.retornaChave();
                        Class_Gera_XML_Envio_Compras.cDV = gerachaveAcesso1.retornaChave().substring(43, 44);
                        Class_Gera_XML_Envio_Compras.TpEMIS = "7";
                        Class_Gera_XML_Envio_Compras.dhCont = dhCont;
                        Class_Gera_XML_Envio_Compras.xJustCont = "Sem resposta da sefaz de origem";
                        Class_Gera_XML_Envio_Compras.InfADD = StringUtils.defaultString(Class_Gera_XML_Envio_Compras.InfADD, "")
                                + "; NFe Emitida em Contingência. dhCont: " + dhCont + " xJust: Sem resposta da sefaz de origem";

                        Class_Gera_XML_Envio_Vendas.ID = gerachaveAcesso1.retornaChave();
                        Class_Gera_XML_Envio_Vendas.cDV = gerachaveAcesso1.retornaChave().substring(43, 44);
                        Class_Gera_XML_Envio_Vendas.TpEMIS = "7";
                        Class_Gera_XML_Envio_Vendas.dhCont = dhCont;
                        Class_Gera_XML_Envio_Vendas.xJustCont = "Sem resposta da sefaz de origem";
                        Class_Gera_XML_Envio_Vendas.InfADD = StringUtils.defaultString(Class_Gera_XML_Envio_Vendas.InfADD, "")
                                + "; NFe Emitida em Contingência. dhCont: " + dhCont + " xJust: Sem resposta da sefaz de origem";
                        break;
                }
            }
        return info;
    }
}
