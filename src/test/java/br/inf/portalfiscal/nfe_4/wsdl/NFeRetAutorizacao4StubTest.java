package br.inf.portalfiscal.nfe_4.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Testes.Sefaz_Teste;
import nfe.Class_Consultar_Status_Servico;
import nfe.Class_Web_Service;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.util.AXIOMUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NFeRetAutorizacao4StubTest {

    @BeforeAll
    static void Iniciar() throws Exception {
        Sefaz_Teste.Iniciar();
    }

    @AfterAll
    static void Parar() {
        Sefaz_Teste.Parar();
    }

    // THE RECEIPT QUERY GOES THROUGH THE "https" PROTOCOL THE STATUS CHECK REGISTERED (CLIENT CERTIFICATE)
    @Test
    void consulta_do_recibo_traz_o_lote_processado_e_o_protocolo() throws Exception {
        assertTrue(new Class_Consultar_Status_Servico().Status_Servico(true));
        Sefaz_Teste.servidor.certificado_cliente = null;
        NFeRetAutorizacao4Stub.NfeDadosMsg dados = new NFeRetAutorizacao4Stub.NfeDadosMsg();
        dados.setExtraElement(AXIOMUtil.stringToOM("<consReciNFe versao=\"4.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
                + "<tpAmb>1</tpAmb><nRec>431000012345678</nRec></consReciNFe>"));
        OMElement ret = new NFeRetAutorizacao4Stub(Class_Web_Service.NfeRetAutorizacao).nfeRetAutorizacaoLote(dados).getExtraElement();
        String xml = ret.toString();
        assertEquals("retConsReciNFe", ret.getLocalName());
        assertTrue(xml.contains("<cStat>104</cStat>") && xml.contains("<cStat>100</cStat>"), xml);
        assertTrue(xml.matches("(?s).*<nProt>143\\d{12}</nProt>.*"), xml);
        assertTrue(Sefaz_Teste.servidor.certificado_cliente.contains("AUTO PECAS TESTE LTDA"));
    }
}
