/*
 * Declares the SOAP contract for which a JAX-WS runtime builds a client proxy, obtained through
 * IntegracaoGidSoapService.getIntegracaoGidSoapPort. Each of its fifteen methods is one wrapped
 * operation. The proxy places the single ...ParamXML argument in the @RequestWrapper class, under
 * the unqualified element named by @WebParam, and returns the @ResponseWrapper child named by
 * @WebResult. These names must agree with the wrapper classes, as in ListarGrupoSubgrupoGid
 * holding LISTAR_GRUPO_SUBGRUPO and ListarGrupoSubgrupoGidResponse holding listarGrupoSubgrupoGid.
 * Result element names repeat the operation name, except cancelarReservaEstoqueGid, whose result
 * element is cancelarEstoqueGid.
 */
package com.zendetro.cdv.remote;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "IntegracaoGidSoap", targetNamespace = "http://remote.cdv.zendetro.com/")
@XmlSeeAlso({
    // Lists the object factories JAXB loads along with the types of this interface. Classes
    // reachable only through them, including those of the org.w3._2000._09.xmldsig package, are
    // then known to the context that marshals requests and unmarshals responses. The unqualified
    // ObjectFactory is the one in this package.
    org.w3._2000._09.xmldsig.ObjectFactory.class,
    ObjectFactory.class
})
public interface IntegracaoGidSoap {


    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.VenderContingenciaRespostaXML
     */
    @WebMethod
    @WebResult(name = "venderContingenciaGID", targetNamespace = "")
    @RequestWrapper(localName = "venderContingenciaGID", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.VenderContingenciaGID")
    @ResponseWrapper(localName = "venderContingenciaGIDResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.VenderContingenciaGIDResponse")
    public VenderContingenciaRespostaXML venderContingenciaGID(
        @WebParam(name = "VENDER_CONTINGENCIA", targetNamespace = "")
        VenderContingenciaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.ValidarEstoqueRespostaXML
     */
    @WebMethod
    @WebResult(name = "validarEstoqueGid", targetNamespace = "")
    @RequestWrapper(localName = "validarEstoqueGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ValidarEstoqueGid")
    @ResponseWrapper(localName = "validarEstoqueGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ValidarEstoqueGidResponse")
    public ValidarEstoqueRespostaXML validarEstoqueGid(
        @WebParam(name = "VALIDAR_ESTOQUE", targetNamespace = "")
        ValidarEstoqueParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.CancelarVendaRespostaXML
     */
    @WebMethod
    @WebResult(name = "cancelarVendaGid", targetNamespace = "")
    @RequestWrapper(localName = "cancelarVendaGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarVendaGid")
    @ResponseWrapper(localName = "cancelarVendaGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarVendaGidResponse")
    public CancelarVendaRespostaXML cancelarVendaGid(
        @WebParam(name = "CANCELAR_VENDA", targetNamespace = "")
        CancelarVendaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.GrupoSubgrupoRespostaXML
     */
    @WebMethod
    @WebResult(name = "listarGrupoSubgrupoGid", targetNamespace = "")
    @RequestWrapper(localName = "listarGrupoSubgrupoGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ListarGrupoSubgrupoGid")
    @ResponseWrapper(localName = "listarGrupoSubgrupoGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ListarGrupoSubgrupoGidResponse")
    public GrupoSubgrupoRespostaXML listarGrupoSubgrupoGid(
        @WebParam(name = "LISTAR_GRUPO_SUBGRUPO", targetNamespace = "")
        GrupoSubgrupoParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns
     * com.zendetro.cdv.remote.IncluirReservaEstoqueRespostaXML
     */
    @WebMethod
    @WebResult(name = "incluirReservaEstoqueGID", targetNamespace = "")
    @RequestWrapper(localName = "incluirReservaEstoqueGID", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.IncluirReservaEstoqueGID")
    @ResponseWrapper(localName = "incluirReservaEstoqueGIDResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.IncluirReservaEstoqueGIDResponse")
    public IncluirReservaEstoqueRespostaXML incluirReservaEstoqueGID(
        @WebParam(name = "INCLUIR_RESERVA_ESTOQUE", targetNamespace = "")
        IncluirReservaEstoqueParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.DevolverEntradaRespostaXML
     */
    @WebMethod
    @WebResult(name = "devolverNotaFiscalEntradaGid", targetNamespace = "")
    @RequestWrapper(localName = "devolverNotaFiscalEntradaGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.DevolverNotaFiscalEntradaGid")
    @ResponseWrapper(localName = "devolverNotaFiscalEntradaGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.DevolverNotaFiscalEntradaGidResponse")
    public DevolverEntradaRespostaXML devolverNotaFiscalEntradaGid(
        @WebParam(name = "DEVOLVER_ENTRADA", targetNamespace = "")
        DevolverCompraParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.EmissaoEtiquetaRespostaXML
     */
    @WebMethod
    @WebResult(name = "emissaoEtiquetasGID", targetNamespace = "")
    @RequestWrapper(localName = "emissaoEtiquetasGID", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.EmissaoEtiquetasGID")
    @ResponseWrapper(localName = "emissaoEtiquetasGIDResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.EmissaoEtiquetasGIDResponse")
    public EmissaoEtiquetaRespostaXML emissaoEtiquetasGID(
        @WebParam(name = "EMISSAO_ETIQUETAS", targetNamespace = "")
        EmissaoEtiquetaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.ConfirmarVendaRespostaXML
     */
    @WebMethod
    @WebResult(name = "confirmarVendaGID", targetNamespace = "")
    @RequestWrapper(localName = "confirmarVendaGID", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ConfirmarVendaGID")
    @ResponseWrapper(localName = "confirmarVendaGIDResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ConfirmarVendaGIDResponse")
    public ConfirmarVendaRespostaXML confirmarVendaGID(
        @WebParam(name = "CONFIRMAR_VENDA", targetNamespace = "")
        ConfirmarVendaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.PesquisarEstoqueRespostaXML
     */
    @WebMethod
    @WebResult(name = "pesquisarEstoqueGid", targetNamespace = "")
    @RequestWrapper(localName = "pesquisarEstoqueGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.PesquisarEstoqueGid")
    @ResponseWrapper(localName = "pesquisarEstoqueGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.PesquisarEstoqueGidResponse")
    public PesquisarEstoqueRespostaXML pesquisarEstoqueGid(
        @WebParam(name = "PESQUISAR_ESTOQUE", targetNamespace = "")
        PesquisarEstoqueParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.ConsultaEstoqueRespostaXML
     */
    @WebMethod
    @WebResult(name = "consultarEstoqueGid", targetNamespace = "")
    @RequestWrapper(localName = "consultarEstoqueGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ConsultarEstoqueGid")
    @ResponseWrapper(localName = "consultarEstoqueGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ConsultarEstoqueGidResponse")
    public ConsultaEstoqueRespostaXML consultarEstoqueGid(
        @WebParam(name = "CONSULTAR_ESTOQUE", targetNamespace = "")
        ConsultaEstoqueParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns
     * com.zendetro.cdv.remote.CadastrarNotaFiscalEntradaRespostaXML
     */
    @WebMethod
    @WebResult(name = "cadastrarNotaFiscalEntradaGid", targetNamespace = "")
    @RequestWrapper(localName = "cadastrarNotaFiscalEntradaGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CadastrarNotaFiscalEntradaGid")
    @ResponseWrapper(localName = "cadastrarNotaFiscalEntradaGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CadastrarNotaFiscalEntradaGidResponse")
    public CadastrarNotaFiscalEntradaRespostaXML cadastrarNotaFiscalEntradaGid(
        @WebParam(name = "CADASTRAR_NOTA_ENTRADA", targetNamespace = "")
        CadastrarNotaFiscalEntradaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns com.zendetro.cdv.remote.PecaRespostaXML
     */
    @WebMethod
    @WebResult(name = "listarPecaGid", targetNamespace = "")
    @RequestWrapper(localName = "listarPecaGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ListarPecaGid")
    @ResponseWrapper(localName = "listarPecaGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.ListarPecaGidResponse")
    public PecaRespostaXML listarPecaGid(
        @WebParam(name = "LISTAR_PECA", targetNamespace = "")
        ListarPecaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns
     * com.zendetro.cdv.remote.CancelarReservaEstoqueRespostaXML
     */
    @WebMethod
    @WebResult(name = "cancelarEstoqueGid", targetNamespace = "")
    @RequestWrapper(localName = "cancelarReservaEstoqueGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarReservaEstoqueGid")
    @ResponseWrapper(localName = "cancelarReservaEstoqueGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarReservaEstoqueGidResponse")
    public CancelarReservaEstoqueRespostaXML cancelarReservaEstoqueGid(
        @WebParam(name = "CANCELAR_RESERVA", targetNamespace = "")
        CancelarReservaEstoqueParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns
     * com.zendetro.cdv.remote.CancelarNFEntradaRespostaXML
     */
    @WebMethod
    @WebResult(name = "cancelarNotaFiscalEntradaGid", targetNamespace = "")
    @RequestWrapper(localName = "cancelarNotaFiscalEntradaGid", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarNotaFiscalEntradaGid")
    @ResponseWrapper(localName = "cancelarNotaFiscalEntradaGidResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.CancelarNotaFiscalEntradaGidResponse")
    public CancelarNFEntradaRespostaXML cancelarNotaFiscalEntradaGid(
        @WebParam(name = "CANCELAR_NOTA_ENTRADA", targetNamespace = "")
        CancelarNotaEntradaParamXML parametro);

    /**
     *
     * @param parametro
     * @return returns
     * com.zendetro.cdv.remote.VerificarDisponibilidadeRespostaXML
     */
    @WebMethod
    @WebResult(name = "verificarDisponibilidadeGID", targetNamespace = "")
    @RequestWrapper(localName = "verificarDisponibilidadeGID", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.VerificarDisponibilidadeGID")
    @ResponseWrapper(localName = "verificarDisponibilidadeGIDResponse", targetNamespace = "http://remote.cdv.zendetro.com/", className = "com.zendetro.cdv.remote.VerificarDisponibilidadeGIDResponse")
    public VerificarDisponibilidadeRespostaXML verificarDisponibilidadeGID(
        @WebParam(name = "VERIFICAR_DISPONIBILIDADE", targetNamespace = "")
        VerificaStatusParamXML parametro);

}
