package com.zendetro.cdv.remote;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.zendetro.cdv.remote package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every element in this class uses this same namespace string, trailing slash included. QName
     * equality compares namespace URI and local part as exact strings, so the same URI without the
     * final slash is a different namespace and would match none of the declarations below.
     */
    private final static QName _ConsultarEstoqueGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "consultarEstoqueGidResponse");
    /**
     * QName is immutable, so this one static instance is reused by every element this factory
     * wraps and can be read from any thread without copying.
     */
    private final static QName _ListarGrupoSubgrupoGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "listarGrupoSubgrupoGidResponse");
    /**
     * Each operation has two global elements: the request, named after the operation, and the
     * reply, which appends "Response" to that exact name, casing kept. For example,
     * validarEstoqueGid pairs with validarEstoqueGidResponse. Renaming one side without the other
     * leaves a request or reply that maps to no declaration.
     */
    private final static QName _ValidarEstoqueGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "validarEstoqueGid");
    /**
     * Local parts are case-sensitive XML names. Some operations end in "Gid" and others in "GID"
     * (validarEstoqueGid against confirmarVendaGID). Each spelling has to stay exactly as written,
     * because changing the case renames the element on the wire.
     */
    private final static QName _ValidarEstoqueGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "validarEstoqueGidResponse");
    private final static QName _CadastrarNotaFiscalEntradaGidResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "cadastrarNotaFiscalEntradaGidResponse");
    private final static QName _CancelarNotaFiscalEntradaGidResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "cancelarNotaFiscalEntradaGidResponse");
    private final static QName _ListarGrupoSubgrupoGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "listarGrupoSubgrupoGid");
    private final static QName _VenderContingenciaGIDResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "venderContingenciaGIDResponse");
    private final static QName _IncluirReservaEstoqueGIDResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "incluirReservaEstoqueGIDResponse");
    private final static QName _ConfirmarVendaGID_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "confirmarVendaGID");
    private final static QName _CancelarVendaGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "cancelarVendaGidResponse");
    private final static QName _VerificarDisponibilidadeGIDResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "verificarDisponibilidadeGIDResponse");
    private final static QName _CadastrarNotaFiscalEntradaGid_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "cadastrarNotaFiscalEntradaGid");
    private final static QName _ListarPecaGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "listarPecaGid");
    private final static QName _CancelarNotaFiscalEntradaGid_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "cancelarNotaFiscalEntradaGid");
    private final static QName _CancelarReservaEstoqueGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "cancelarReservaEstoqueGid");
    private final static QName _VenderContingenciaGID_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "venderContingenciaGID");
    private final static QName _CancelarVendaGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "cancelarVendaGid");
    private final static QName _PesquisarEstoqueGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "pesquisarEstoqueGidResponse");
    private final static QName _CancelarReservaEstoqueGidResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "cancelarReservaEstoqueGidResponse");
    private final static QName _IncluirReservaEstoqueGID_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "incluirReservaEstoqueGID");
    private final static QName _DevolverNotaFiscalEntradaGid_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "devolverNotaFiscalEntradaGid");
    private final static QName _EmissaoEtiquetasGID_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "emissaoEtiquetasGID");
    private final static QName _ConfirmarVendaGIDResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "confirmarVendaGIDResponse");
    private final static QName _EmissaoEtiquetasGIDResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "emissaoEtiquetasGIDResponse");
    private final static QName _PesquisarEstoqueGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "pesquisarEstoqueGid");
    private final static QName _ConsultarEstoqueGid_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "consultarEstoqueGid");
    /**
     * cdvXML is the only global element here that is not half of a request and reply pair. It
     * wraps CdvXML directly.
     */
    private final static QName _CdvXML_QNAME = new QName("http://remote.cdv.zendetro.com/", "cdvXML");
    private final static QName _DevolverNotaFiscalEntradaGidResponse_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "devolverNotaFiscalEntradaGidResponse");
    private final static QName _ListarPecaGidResponse_QNAME = new QName("http://remote.cdv.zendetro.com/",
            "listarPecaGidResponse");
    private final static QName _VerificarDisponibilidadeGID_QNAME =
            new QName("http://remote.cdv.zendetro.com/", "verificarDisponibilidadeGID");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: com.zendetro.cdv.remote
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RespostaXML }
     *
     */
    public RespostaXML createRespostaXML() {
        // Every call returns a new object. Nothing is cached or shared between callers, so each
        // result can be filled in and changed on its own.
        return new RespostaXML();
    }

    /**
     * Create an instance of {@link NFeDevolucaoXML }
     *
     */
    public NFeDevolucaoXML createNFeDevolucaoXML() {
        return new NFeDevolucaoXML();
    }

    /**
     * Create an instance of {@link GrupoXML }
     *
     */
    public GrupoXML createGrupoXML() {
        return new GrupoXML();
    }

    /**
     * Create an instance of {@link NfVendaXML }
     *
     */
    public NfVendaXML createNfVendaXML() {
        return new NfVendaXML();
    }

    /**
     * Create an instance of {@link InfValidarEstoque }
     *
     */
    public InfValidarEstoque createInfValidarEstoque() {
        return new InfValidarEstoque();
    }

    /**
     * Create an instance of {@link PecaRespostaXML }
     *
     */
    public PecaRespostaXML createPecaRespostaXML() {
        return new PecaRespostaXML();
    }

    /**
     * Create an instance of {@link GrupoSubgrupoRespostaXML }
     *
     */
    public GrupoSubgrupoRespostaXML createGrupoSubgrupoRespostaXML() {
        return new GrupoSubgrupoRespostaXML();
    }

    /**
     * Create an instance of {@link InfIncluirReservaEstoque }
     *
     */
    public InfIncluirReservaEstoque createInfIncluirReservaEstoque() {
        return new InfIncluirReservaEstoque();
    }

    /**
     * Create an instance of {@link InfEmissaoEtiqueta }
     *
     */
    public InfEmissaoEtiqueta createInfEmissaoEtiqueta() {
        return new InfEmissaoEtiqueta();
    }

    /**
     * Create an instance of {@link PesquisarEstoqueGid }
     *
     */
    public PesquisarEstoqueGid createPesquisarEstoqueGid() {
        // This is only the content of the pesquisarEstoqueGid element. The name is attached when
        // it is passed to the one-argument createPesquisarEstoqueGid.
        return new PesquisarEstoqueGid();
    }

    /**
     * Create an instance of {@link DevolverNotaFiscalEntradaGidResponse }
     *
     */
    public DevolverNotaFiscalEntradaGidResponse createDevolverNotaFiscalEntradaGidResponse() {
        return new DevolverNotaFiscalEntradaGidResponse();
    }

    /**
     * Create an instance of {@link ListarPecaGidResponse }
     *
     */
    public ListarPecaGidResponse createListarPecaGidResponse() {
        return new ListarPecaGidResponse();
    }

    /**
     * Create an instance of {@link VerificarDisponibilidadeGID }
     *
     */
    public VerificarDisponibilidadeGID createVerificarDisponibilidadeGID() {
        return new VerificarDisponibilidadeGID();
    }

    /**
     * Create an instance of {@link CdvXML }
     *
     */
    public CdvXML createCdvXML() {
        // The bare instance carries no element name from this method. When it has to appear as the
        // cdvXML element, the one-argument createCdvXML supplies that name.
        return new CdvXML();
    }

    /**
     * Create an instance of {@link ConsultarEstoqueGid }
     *
     */
    public ConsultarEstoqueGid createConsultarEstoqueGid() {
        return new ConsultarEstoqueGid();
    }

    /**
     * Create an instance of {@link EmissaoEtiquetasGIDResponse }
     *
     */
    public EmissaoEtiquetasGIDResponse createEmissaoEtiquetasGIDResponse() {
        return new EmissaoEtiquetasGIDResponse();
    }

    /**
     * Create an instance of {@link ConfirmarVendaGIDResponse }
     *
     */
    public ConfirmarVendaGIDResponse createConfirmarVendaGIDResponse() {
        return new ConfirmarVendaGIDResponse();
    }

    /**
     * Create an instance of {@link CancelarVendaGid }
     *
     */
    public CancelarVendaGid createCancelarVendaGid() {
        return new CancelarVendaGid();
    }

    /**
     * Create an instance of {@link PesquisarEstoqueGidResponse }
     *
     */
    public PesquisarEstoqueGidResponse createPesquisarEstoqueGidResponse() {
        return new PesquisarEstoqueGidResponse();
    }

    /**
     * Create an instance of {@link DevolverNotaFiscalEntradaGid }
     *
     */
    public DevolverNotaFiscalEntradaGid createDevolverNotaFiscalEntradaGid() {
        return new DevolverNotaFiscalEntradaGid();
    }

    /**
     * Create an instance of {@link EmissaoEtiquetasGID }
     *
     */
    public EmissaoEtiquetasGID createEmissaoEtiquetasGID() {
        return new EmissaoEtiquetasGID();
    }

    /**
     * Create an instance of {@link CancelarReservaEstoqueGidResponse }
     *
     */
    public CancelarReservaEstoqueGidResponse createCancelarReservaEstoqueGidResponse() {
        return new CancelarReservaEstoqueGidResponse();
    }

    /**
     * Create an instance of {@link IncluirReservaEstoqueGID }
     *
     */
    public IncluirReservaEstoqueGID createIncluirReservaEstoqueGID() {
        return new IncluirReservaEstoqueGID();
    }

    /**
     * Create an instance of {@link VenderContingenciaGID }
     *
     */
    public VenderContingenciaGID createVenderContingenciaGID() {
        return new VenderContingenciaGID();
    }

    /**
     * Create an instance of {@link VerificarDisponibilidadeGIDResponse }
     *
     */
    public VerificarDisponibilidadeGIDResponse createVerificarDisponibilidadeGIDResponse() {
        return new VerificarDisponibilidadeGIDResponse();
    }

    /**
     * Create an instance of {@link CancelarNotaFiscalEntradaGid }
     *
     */
    public CancelarNotaFiscalEntradaGid createCancelarNotaFiscalEntradaGid() {
        return new CancelarNotaFiscalEntradaGid();
    }

    /**
     * Create an instance of {@link CancelarReservaEstoqueGid }
     *
     */
    public CancelarReservaEstoqueGid createCancelarReservaEstoqueGid() {
        return new CancelarReservaEstoqueGid();
    }

    /**
     * Create an instance of {@link CadastrarNotaFiscalEntradaGid }
     *
     */
    public CadastrarNotaFiscalEntradaGid createCadastrarNotaFiscalEntradaGid() {
        return new CadastrarNotaFiscalEntradaGid();
    }

    /**
     * Create an instance of {@link ListarPecaGid }
     *
     */
    public ListarPecaGid createListarPecaGid() {
        return new ListarPecaGid();
    }

    /**
     * Create an instance of {@link IncluirReservaEstoqueGIDResponse }
     *
     */
    public IncluirReservaEstoqueGIDResponse createIncluirReservaEstoqueGIDResponse() {
        return new IncluirReservaEstoqueGIDResponse();
    }

    /**
     * Create an instance of {@link CancelarVendaGidResponse }
     *
     */
    public CancelarVendaGidResponse createCancelarVendaGidResponse() {
        return new CancelarVendaGidResponse();
    }

    /**
     * Create an instance of {@link ConfirmarVendaGID }
     *
     */
    public ConfirmarVendaGID createConfirmarVendaGID() {
        return new ConfirmarVendaGID();
    }

    /**
     * Create an instance of {@link CadastrarNotaFiscalEntradaGidResponse }
     *
     */
    public CadastrarNotaFiscalEntradaGidResponse createCadastrarNotaFiscalEntradaGidResponse() {
        return new CadastrarNotaFiscalEntradaGidResponse();
    }

    /**
     * Create an instance of {@link CancelarNotaFiscalEntradaGidResponse }
     *
     */
    public CancelarNotaFiscalEntradaGidResponse createCancelarNotaFiscalEntradaGidResponse() {
        return new CancelarNotaFiscalEntradaGidResponse();
    }

    /**
     * Create an instance of {@link ListarGrupoSubgrupoGid }
     *
     */
    public ListarGrupoSubgrupoGid createListarGrupoSubgrupoGid() {
        return new ListarGrupoSubgrupoGid();
    }

    /**
     * Create an instance of {@link VenderContingenciaGIDResponse }
     *
     */
    public VenderContingenciaGIDResponse createVenderContingenciaGIDResponse() {
        return new VenderContingenciaGIDResponse();
    }

    /**
     * Create an instance of {@link ConsultarEstoqueGidResponse }
     *
     */
    public ConsultarEstoqueGidResponse createConsultarEstoqueGidResponse() {
        return new ConsultarEstoqueGidResponse();
    }

    /**
     * Create an instance of {@link ListarGrupoSubgrupoGidResponse }
     *
     */
    public ListarGrupoSubgrupoGidResponse createListarGrupoSubgrupoGidResponse() {
        return new ListarGrupoSubgrupoGidResponse();
    }

    /**
     * Create an instance of {@link ValidarEstoqueGidResponse }
     *
     */
    public ValidarEstoqueGidResponse createValidarEstoqueGidResponse() {
        return new ValidarEstoqueGidResponse();
    }

    /**
     * Create an instance of {@link ValidarEstoqueGid }
     *
     */
    public ValidarEstoqueGid createValidarEstoqueGid() {
        return new ValidarEstoqueGid();
    }

    /**
     * Create an instance of {@link ClienteXML }
     *
     */
    public ClienteXML createClienteXML() {
        return new ClienteXML();
    }

    /**
     * Create an instance of {@link InfVenderContingencia }
     *
     */
    public InfVenderContingencia createInfVenderContingencia() {
        return new InfVenderContingencia();
    }

    /**
     * Create an instance of {@link InfCancelarReserva }
     *
     */
    public InfCancelarReserva createInfCancelarReserva() {
        return new InfCancelarReserva();
    }

    /**
     * Create an instance of {@link CadastrarNotaFiscalEntradaRespostaXML }
     *
     */
    public CadastrarNotaFiscalEntradaRespostaXML createCadastrarNotaFiscalEntradaRespostaXML() {
        return new CadastrarNotaFiscalEntradaRespostaXML();
    }

    /**
     * Create an instance of {@link InfNFCancelarEntrada }
     *
     */
    public InfNFCancelarEntrada createInfNFCancelarEntrada() {
        return new InfNFCancelarEntrada();
    }

    /**
     * Create an instance of {@link EstoqueReduzXML }
     *
     */
    public EstoqueReduzXML createEstoqueReduzXML() {
        return new EstoqueReduzXML();
    }

    /**
     * Create an instance of {@link InfNFDevolucao }
     *
     */
    public InfNFDevolucao createInfNFDevolucao() {
        return new InfNFDevolucao();
    }

    /**
     * Create an instance of {@link IncluirReservaEstoqueRespostaXML }
     *
     */
    public IncluirReservaEstoqueRespostaXML createIncluirReservaEstoqueRespostaXML() {
        return new IncluirReservaEstoqueRespostaXML();
    }

    /**
     * Create an instance of {@link ConfirmarVendaParamXML }
     *
     */
    public ConfirmarVendaParamXML createConfirmarVendaParamXML() {
        return new ConfirmarVendaParamXML();
    }

    /**
     * Create an instance of {@link InfNFEntrada }
     *
     */
    public InfNFEntrada createInfNFEntrada() {
        return new InfNFEntrada();
    }

    /**
     * Create an instance of {@link PesquisarEstoqueParamXML }
     *
     */
    public PesquisarEstoqueParamXML createPesquisarEstoqueParamXML() {
        return new PesquisarEstoqueParamXML();
    }

    /**
     * Create an instance of {@link VenderContingenciaRespostaXML }
     *
     */
    public VenderContingenciaRespostaXML createVenderContingenciaRespostaXML() {
        return new VenderContingenciaRespostaXML();
    }

    /**
     * Create an instance of {@link CancelarNotaEntradaParamXML }
     *
     */
    public CancelarNotaEntradaParamXML createCancelarNotaEntradaParamXML() {
        return new CancelarNotaEntradaParamXML();
    }

    /**
     * Create an instance of {@link ListarPecaParamXML }
     *
     */
    public ListarPecaParamXML createListarPecaParamXML() {
        return new ListarPecaParamXML();
    }

    /**
     * Create an instance of {@link CancelarVendaParamXML }
     *
     */
    public CancelarVendaParamXML createCancelarVendaParamXML() {
        return new CancelarVendaParamXML();
    }

    /**
     * Create an instance of {@link ConsultaEstoqueRespostaXML }
     *
     */
    public ConsultaEstoqueRespostaXML createConsultaEstoqueRespostaXML() {
        return new ConsultaEstoqueRespostaXML();
    }

    /**
     * Create an instance of {@link EmissaoEtiquetaRespostaXML }
     *
     */
    public EmissaoEtiquetaRespostaXML createEmissaoEtiquetaRespostaXML() {
        return new EmissaoEtiquetaRespostaXML();
    }

    /**
     * Create an instance of {@link ItemXML }
     *
     */
    public ItemXML createItemXML() {
        return new ItemXML();
    }

    /**
     * Create an instance of {@link ValidarEstoqueParamXML }
     *
     */
    public ValidarEstoqueParamXML createValidarEstoqueParamXML() {
        return new ValidarEstoqueParamXML();
    }

    /**
     * Create an instance of {@link CancelarVendaRespostaXML }
     *
     */
    public CancelarVendaRespostaXML createCancelarVendaRespostaXML() {
        return new CancelarVendaRespostaXML();
    }

    /**
     * Create an instance of {@link VerificaStatusParamXML }
     *
     */
    public VerificaStatusParamXML createVerificaStatusParamXML() {
        return new VerificaStatusParamXML();
    }

    /**
     * Create an instance of {@link SubGrupoXML }
     *
     */
    public SubGrupoXML createSubGrupoXML() {
        return new SubGrupoXML();
    }

    /**
     * Create an instance of {@link IncluirReservaEstoqueParamXML }
     *
     */
    public IncluirReservaEstoqueParamXML createIncluirReservaEstoqueParamXML() {
        return new IncluirReservaEstoqueParamXML();
    }

    /**
     * Create an instance of {@link PecaXML }
     *
     */
    public PecaXML createPecaXML() {
        return new PecaXML();
    }

    /**
     * Create an instance of {@link InfListarPeca }
     *
     */
    public InfListarPeca createInfListarPeca() {
        return new InfListarPeca();
    }

    /**
     * Create an instance of {@link InfVerificaDisponibilidade }
     *
     */
    public InfVerificaDisponibilidade createInfVerificaDisponibilidade() {
        return new InfVerificaDisponibilidade();
    }

    /**
     * Create an instance of {@link CdvRetornoXML }
     *
     */
    public CdvRetornoXML createCdvRetornoXML() {
        return new CdvRetornoXML();
    }

    /**
     * Create an instance of {@link ValidarEstoqueRespostaXML }
     *
     */
    public ValidarEstoqueRespostaXML createValidarEstoqueRespostaXML() {
        return new ValidarEstoqueRespostaXML();
    }

    /**
     * Create an instance of {@link EmissaoEtiquetaParamXML }
     *
     */
    public EmissaoEtiquetaParamXML createEmissaoEtiquetaParamXML() {
        return new EmissaoEtiquetaParamXML();
    }

    /**
     * Create an instance of {@link InfGrupoSubgrupo }
     *
     */
    public InfGrupoSubgrupo createInfGrupoSubgrupo() {
        return new InfGrupoSubgrupo();
    }

    /**
     * Create an instance of {@link PesquisarEstoqueRespostaXML }
     *
     */
    public PesquisarEstoqueRespostaXML createPesquisarEstoqueRespostaXML() {
        return new PesquisarEstoqueRespostaXML();
    }

    /**
     * Create an instance of {@link PessoaXML }
     *
     */
    public PessoaXML createPessoaXML() {
        return new PessoaXML();
    }

    /**
     * Create an instance of {@link DevolverCompraParamXML }
     *
     */
    public DevolverCompraParamXML createDevolverCompraParamXML() {
        return new DevolverCompraParamXML();
    }

    /**
     * Create an instance of {@link ErroXML }
     *
     */
    public ErroXML createErroXML() {
        return new ErroXML();
    }

    /**
     * Create an instance of {@link VenderContingenciaParamXML }
     *
     */
    public VenderContingenciaParamXML createVenderContingenciaParamXML() {
        return new VenderContingenciaParamXML();
    }

    /**
     * Create an instance of {@link StatusXML }
     *
     */
    public StatusXML createStatusXML() {
        return new StatusXML();
    }

    /**
     * Create an instance of {@link GrupoSubgrupoParamXML }
     *
     */
    public GrupoSubgrupoParamXML createGrupoSubgrupoParamXML() {
        return new GrupoSubgrupoParamXML();
    }

    /**
     * Create an instance of {@link CancelarReservaEstoqueParamXML }
     *
     */
    public CancelarReservaEstoqueParamXML createCancelarReservaEstoqueParamXML() {
        return new CancelarReservaEstoqueParamXML();
    }

    /**
     * Create an instance of {@link Nfxml }
     *
     */
    public Nfxml createNfxml() {
        return new Nfxml();
    }

    /**
     * Create an instance of {@link DevolverEntradaRespostaXML }
     *
     */
    public DevolverEntradaRespostaXML createDevolverEntradaRespostaXML() {
        return new DevolverEntradaRespostaXML();
    }

    /**
     * Create an instance of {@link CadastrarNotaFiscalEntradaParamXML }
     *
     */
    public CadastrarNotaFiscalEntradaParamXML createCadastrarNotaFiscalEntradaParamXML() {
        return new CadastrarNotaFiscalEntradaParamXML();
    }

    /**
     * Create an instance of {@link ConsultaEstoqueParamXML }
     *
     */
    public ConsultaEstoqueParamXML createConsultaEstoqueParamXML() {
        return new ConsultaEstoqueParamXML();
    }

    /**
     * Create an instance of {@link EnderecoXML }
     *
     */
    public EnderecoXML createEnderecoXML() {
        return new EnderecoXML();
    }

    /**
     * Create an instance of {@link FornecedorXML }
     *
     */
    public FornecedorXML createFornecedorXML() {
        return new FornecedorXML();
    }

    /**
     * Create an instance of {@link VerificarDisponibilidadeRespostaXML }
     *
     */
    public VerificarDisponibilidadeRespostaXML createVerificarDisponibilidadeRespostaXML() {
        return new VerificarDisponibilidadeRespostaXML();
    }

    /**
     * Create an instance of {@link InfPesquisarEstoque }
     *
     */
    public InfPesquisarEstoque createInfPesquisarEstoque() {
        return new InfPesquisarEstoque();
    }

    /**
     * Create an instance of {@link InfEstoque }
     *
     */
    public InfEstoque createInfEstoque() {
        return new InfEstoque();
    }

    /**
     * Create an instance of {@link EstoqueXML }
     *
     */
    public EstoqueXML createEstoqueXML() {
        return new EstoqueXML();
    }

    /**
     * Create an instance of {@link InfConfirmaVenda }
     *
     */
    public InfConfirmaVenda createInfConfirmaVenda() {
        return new InfConfirmaVenda();
    }

    /**
     * Create an instance of {@link ConfirmarVendaRespostaXML }
     *
     */
    public ConfirmarVendaRespostaXML createConfirmarVendaRespostaXML() {
        return new ConfirmarVendaRespostaXML();
    }

    /**
     * Create an instance of {@link CancelarReservaEstoqueRespostaXML }
     *
     */
    public CancelarReservaEstoqueRespostaXML createCancelarReservaEstoqueRespostaXML() {
        return new CancelarReservaEstoqueRespostaXML();
    }

    /**
     * Create an instance of {@link CancelarNFEntradaRespostaXML }
     *
     */
    public CancelarNFEntradaRespostaXML createCancelarNFEntradaRespostaXML() {
        return new CancelarNFEntradaRespostaXML();
    }

    /**
     * Create an instance of {@link NFeEntradaXML }
     *
     */
    public NFeEntradaXML createNFeEntradaXML() {
        return new NFeEntradaXML();
    }

    /**
     * Create an instance of {@link InfCancelarVenda }
     *
     */
    public InfCancelarVenda createInfCancelarVenda() {
        return new InfCancelarVenda();
    }

    /**
     * Create an instance of {@link RespostaXML.ERROS }
     *
     */
    public RespostaXML.ERROS createRespostaXMLERROS() {
        // RespostaXML.ERROS is created without an enclosing RespostaXML instance, which compiles
        // only while ERROS is a static nested class. Turning it, or any of the nested types
        // created below, into an inner class would break these methods.
        return new RespostaXML.ERROS();
    }

    /**
     * Create an instance of {@link NFeDevolucaoXML.ITENS }
     *
     */
    public NFeDevolucaoXML.ITENS createNFeDevolucaoXMLITENS() {
        // The method name joins the outer and inner class names because several nested classes
        // share the simple name ITENS (NFeDevolucaoXML, NfVendaXML, InfValidarEstoque,
        // InfIncluirReservaEstoque, InfEmissaoEtiqueta). Java cannot overload on return type
        // alone, so a plain createITENS could exist only once.
        return new NFeDevolucaoXML.ITENS();
    }

    /**
     * Create an instance of {@link GrupoXML.SUBGRUPOS }
     *
     */
    public GrupoXML.SUBGRUPOS createGrupoXMLSUBGRUPOS() {
        return new GrupoXML.SUBGRUPOS();
    }

    /**
     * Create an instance of {@link NfVendaXML.ITENS }
     *
     */
    public NfVendaXML.ITENS createNfVendaXMLITENS() {
        return new NfVendaXML.ITENS();
    }

    /**
     * Create an instance of {@link InfValidarEstoque.ITENS }
     *
     */
    public InfValidarEstoque.ITENS createInfValidarEstoqueITENS() {
        return new InfValidarEstoque.ITENS();
    }

    /**
     * Create an instance of {@link PecaRespostaXML.Pecas }
     *
     */
    public PecaRespostaXML.Pecas createPecaRespostaXMLPecas() {
        // Pecas keeps its mixed-case spelling, and the method name follows it exactly. This nested
        // holder is likewise built with no enclosing PecaRespostaXML.
        return new PecaRespostaXML.Pecas();
    }

    /**
     * Create an instance of {@link GrupoSubgrupoRespostaXML.GRUPOS }
     *
     */
    public GrupoSubgrupoRespostaXML.GRUPOS createGrupoSubgrupoRespostaXMLGRUPOS() {
        // GRUPOS is held inside GrupoSubgrupoRespostaXML, and SUBGRUPOS inside GrupoXML. These are
        // separate nested types, so each needs its own create method.
        return new GrupoSubgrupoRespostaXML.GRUPOS();
    }

    /**
     * Create an instance of {@link InfIncluirReservaEstoque.ITENS }
     *
     */
    public InfIncluirReservaEstoque.ITENS createInfIncluirReservaEstoqueITENS() {
        return new InfIncluirReservaEstoque.ITENS();
    }

    /**
     * Create an instance of {@link InfEmissaoEtiqueta.ITENS }
     *
     */
    public InfEmissaoEtiqueta.ITENS createInfEmissaoEtiquetaITENS() {
        return new InfEmissaoEtiqueta.ITENS();
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ConsultarEstoqueGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "consultarEstoqueGidResponse")
    public JAXBElement<ConsultarEstoqueGidResponse> createConsultarEstoqueGidResponse(ConsultarEstoqueGidResponse value) {
        // The QName passed here must equal the namespace and name in the @XmlElementDecl just
        // above. If the two drift apart, an element built by this method marshals under one name,
        // while JAXB maps the declared name to this type when unmarshalling, so a round trip no
        // longer gives back the same element. The null scope marks a global element, matching the
        // annotation, which names no scope.
        return new JAXBElement<>(_ConsultarEstoqueGidResponse_QNAME,
                ConsultarEstoqueGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ListarGrupoSubgrupoGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "listarGrupoSubgrupoGidResponse")
    public JAXBElement<ListarGrupoSubgrupoGidResponse> createListarGrupoSubgrupoGidResponse(ListarGrupoSubgrupoGidResponse value) {
        // The listarGrupoSubgrupoGid reply is declared with its own QName constant, distinct from
        // the request's, though the two differ only by the suffix.
        return new JAXBElement<>(_ListarGrupoSubgrupoGidResponse_QNAME,
                ListarGrupoSubgrupoGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ValidarEstoqueGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "validarEstoqueGid")
    public JAXBElement<ValidarEstoqueGid> createValidarEstoqueGid(ValidarEstoqueGid value) {
        // Through this declaration JAXB maps an incoming validarEstoqueGid element to
        // ValidarEstoqueGid and hands it back wrapped in a JAXBElement rather than as the bare
        // object. Callers then read the content with getValue().
        return new JAXBElement<>(_ValidarEstoqueGid_QNAME,
                ValidarEstoqueGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ValidarEstoqueGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "validarEstoqueGidResponse")
    public JAXBElement<ValidarEstoqueGidResponse> createValidarEstoqueGidResponse(ValidarEstoqueGidResponse value) {
        // The validarEstoqueGid reply pairs with the request declared just above and uses the same
        // lower-case ending.
        return new JAXBElement<>(_ValidarEstoqueGidResponse_QNAME,
                ValidarEstoqueGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CadastrarNotaFiscalEntradaGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cadastrarNotaFiscalEntradaGidResponse")
    public JAXBElement<CadastrarNotaFiscalEntradaGidResponse> createCadastrarNotaFiscalEntradaGidResponse(CadastrarNotaFiscalEntradaGidResponse value) {
        // The reply element for the entry-invoice registration is declared independently of the
        // request, so a change to one QName leaves the other untouched.
        return new JAXBElement<>(_CadastrarNotaFiscalEntradaGidResponse_QNAME,
                CadastrarNotaFiscalEntradaGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CancelarNotaFiscalEntradaGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarNotaFiscalEntradaGidResponse")
    public JAXBElement<CancelarNotaFiscalEntradaGidResponse> createCancelarNotaFiscalEntradaGidResponse(CancelarNotaFiscalEntradaGidResponse value) {
        // The cancellation reply for an entry invoice ends in "GidResponse", matching the
        // lower-case ending of its request.
        return new JAXBElement<>(_CancelarNotaFiscalEntradaGidResponse_QNAME,
                CancelarNotaFiscalEntradaGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ListarGrupoSubgrupoGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "listarGrupoSubgrupoGid")
    public JAXBElement<ListarGrupoSubgrupoGid> createListarGrupoSubgrupoGid(ListarGrupoSubgrupoGid value) {
        // listarGrupoSubgrupoGid pairs with listarGrupoSubgrupoGidResponse. The grouped result
        // types (GRUPOS, SUBGRUPOS) sit below that reply and have no element name of their own.
        return new JAXBElement<>(_ListarGrupoSubgrupoGid_QNAME,
                ListarGrupoSubgrupoGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link VenderContingenciaGIDResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "venderContingenciaGIDResponse")
    public JAXBElement<VenderContingenciaGIDResponse> createVenderContingenciaGIDResponse(VenderContingenciaGIDResponse value) {
        // The venderContingenciaGID reply keeps the upper-case ending of its request. The
        // "Response" suffix follows that ending directly.
        return new JAXBElement<>(_VenderContingenciaGIDResponse_QNAME,
                VenderContingenciaGIDResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link IncluirReservaEstoqueGIDResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "incluirReservaEstoqueGIDResponse")
    public JAXBElement<IncluirReservaEstoqueGIDResponse> createIncluirReservaEstoqueGIDResponse(IncluirReservaEstoqueGIDResponse value) {
        // The incluirReservaEstoqueGID reply uses the upper-case "GID" ending of its request, not
        // the "Gid" ending of the cancelarReservaEstoqueGid operation.
        return new JAXBElement<>(_IncluirReservaEstoqueGIDResponse_QNAME,
                IncluirReservaEstoqueGIDResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ConfirmarVendaGID }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "confirmarVendaGID")
    public JAXBElement<ConfirmarVendaGID> createConfirmarVendaGID(ConfirmarVendaGID value) {
        // The confirmarVendaGID request is wrapped under the upper-case ending. A lower-case "Gid"
        // element would match no declaration here.
        return new JAXBElement<>(_ConfirmarVendaGID_QNAME,
                ConfirmarVendaGID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CancelarVendaGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarVendaGidResponse")
    public JAXBElement<CancelarVendaGidResponse> createCancelarVendaGidResponse(CancelarVendaGidResponse value) {
        // The cancelarVendaGid reply wraps CancelarVendaGidResponse. CancelarVendaRespostaXML is a
        // separate type with no element declaration in this class.
        return new JAXBElement<>(_CancelarVendaGidResponse_QNAME,
                CancelarVendaGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link VerificarDisponibilidadeGIDResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "verificarDisponibilidadeGIDResponse")
    public JAXBElement<VerificarDisponibilidadeGIDResponse> createVerificarDisponibilidadeGIDResponse(VerificarDisponibilidadeGIDResponse value) {
        // Reply elements are declared here just like requests, so one JAXBContext built from this
        // registry can both write requests and read replies.
        return new JAXBElement<>(_VerificarDisponibilidadeGIDResponse_QNAME,
                VerificarDisponibilidadeGIDResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CadastrarNotaFiscalEntradaGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cadastrarNotaFiscalEntradaGid")
    public JAXBElement<CadastrarNotaFiscalEntradaGid> createCadastrarNotaFiscalEntradaGid(CadastrarNotaFiscalEntradaGid value) {
        // The cadastrarNotaFiscalEntradaGid element name is written out in full here, while its
        // parameter holder is CadastrarNotaFiscalEntradaParamXML. Element names and holder class
        // names follow separate spellings.
        return new JAXBElement<>(_CadastrarNotaFiscalEntradaGid_QNAME,
                CadastrarNotaFiscalEntradaGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link ListarPecaGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "listarPecaGid")
    public JAXBElement<ListarPecaGid> createListarPecaGid(ListarPecaGid value) {
        // A null value is accepted. The JAXBElement still carries the name and declared type, and
        // its isNil() then reports true.
        return new JAXBElement<>(_ListarPecaGid_QNAME,
                ListarPecaGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CancelarNotaFiscalEntradaGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarNotaFiscalEntradaGid")
    public JAXBElement<CancelarNotaFiscalEntradaGid> createCancelarNotaFiscalEntradaGid(CancelarNotaFiscalEntradaGid value) {
        // The cancelarNotaFiscalEntradaGid element name spells out NotaFiscal, while the related
        // holder CancelarNotaEntradaParamXML shortens it. Only the QName spelling governs the wire
        // name.
        return new JAXBElement<>(_CancelarNotaFiscalEntradaGid_QNAME,
                CancelarNotaFiscalEntradaGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CancelarReservaEstoqueGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarReservaEstoqueGid")
    public JAXBElement<CancelarReservaEstoqueGid> createCancelarReservaEstoqueGid(CancelarReservaEstoqueGid value) {
        // The cancelarReservaEstoqueGid request ends in "Gid", unlike the reservation-inclusion
        // request. The two reservation operations differ in case, and each has to be kept as
        // written.
        return new JAXBElement<>(_CancelarReservaEstoqueGid_QNAME,
                CancelarReservaEstoqueGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link VenderContingenciaGID }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "venderContingenciaGID")
    public JAXBElement<VenderContingenciaGID> createVenderContingenciaGID(VenderContingenciaGID value) {
        // The declared type is fixed to VenderContingenciaGID.class. If a subclass instance is
        // passed as value, it is marshalled with an xsi:type attribute naming its actual class,
        // and the receiving side has to know that type.
        return new JAXBElement<>(_VenderContingenciaGID_QNAME,
                VenderContingenciaGID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}
     * {@link CancelarVendaGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarVendaGid")
    public JAXBElement<CancelarVendaGid> createCancelarVendaGid(CancelarVendaGid value) {
        // The cancelarVendaGid request pairs with cancelarVendaGidResponse. Both use the
        // lower-case ending.
        return new JAXBElement<>(_CancelarVendaGid_QNAME,
                CancelarVendaGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link PesquisarEstoqueGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "pesquisarEstoqueGidResponse")
    public JAXBElement<PesquisarEstoqueGidResponse> createPesquisarEstoqueGidResponse(PesquisarEstoqueGidResponse value) {
        // The pesquisarEstoqueGid reply wraps PesquisarEstoqueGidResponse. The separate
        // PesquisarEstoqueRespostaXML type has no element declaration here.
        return new JAXBElement<>(_PesquisarEstoqueGidResponse_QNAME,
                PesquisarEstoqueGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link CancelarReservaEstoqueGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cancelarReservaEstoqueGidResponse")
    public JAXBElement<CancelarReservaEstoqueGidResponse> createCancelarReservaEstoqueGidResponse(CancelarReservaEstoqueGidResponse value) {
        // The reservation cancellation reply follows its request's lower-case "Gid" ending.
        return new JAXBElement<>(_CancelarReservaEstoqueGidResponse_QNAME,
                CancelarReservaEstoqueGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link IncluirReservaEstoqueGID }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "incluirReservaEstoqueGID")
    public JAXBElement<IncluirReservaEstoqueGID> createIncluirReservaEstoqueGID(IncluirReservaEstoqueGID value) {
        // The reservation inclusion request ends in upper-case "GID". Its reply, declared
        // separately, keeps the same casing.
        return new JAXBElement<>(_IncluirReservaEstoqueGID_QNAME,
                IncluirReservaEstoqueGID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link DevolverNotaFiscalEntradaGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "devolverNotaFiscalEntradaGid")
    public JAXBElement<DevolverNotaFiscalEntradaGid> createDevolverNotaFiscalEntradaGid(DevolverNotaFiscalEntradaGid value) {
        // The devolverNotaFiscalEntradaGid request maps to DevolverNotaFiscalEntradaGid. The
        // related holder DevolverCompraParamXML has no element name in this class.
        return new JAXBElement<>(_DevolverNotaFiscalEntradaGid_QNAME,
                DevolverNotaFiscalEntradaGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link EmissaoEtiquetasGID }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "emissaoEtiquetasGID")
    public JAXBElement<EmissaoEtiquetasGID> createEmissaoEtiquetasGID(EmissaoEtiquetasGID value) {
        // The emissaoEtiquetasGID request uses the plural "Etiquetas". Its holder types
        // (InfEmissaoEtiqueta, EmissaoEtiquetaParamXML) use the singular, so the element name
        // cannot be derived from those class names.
        return new JAXBElement<>(_EmissaoEtiquetasGID_QNAME,
                EmissaoEtiquetasGID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ConfirmarVendaGIDResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "confirmarVendaGIDResponse")
    public JAXBElement<ConfirmarVendaGIDResponse> createConfirmarVendaGIDResponse(ConfirmarVendaGIDResponse value) {
        // The confirmarVendaGID reply keeps the upper-case ending. The cancelarVendaGid operation
        // uses the lower-case form.
        return new JAXBElement<>(_ConfirmarVendaGIDResponse_QNAME,
                ConfirmarVendaGIDResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link EmissaoEtiquetasGIDResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "emissaoEtiquetasGIDResponse")
    public JAXBElement<EmissaoEtiquetasGIDResponse> createEmissaoEtiquetasGIDResponse(EmissaoEtiquetasGIDResponse value) {
        // The emissaoEtiquetasGID reply keeps both the plural "Etiquetas" and the upper-case
        // ending of its request.
        return new JAXBElement<>(_EmissaoEtiquetasGIDResponse_QNAME,
                EmissaoEtiquetasGIDResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link PesquisarEstoqueGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "pesquisarEstoqueGid")
    public JAXBElement<PesquisarEstoqueGid> createPesquisarEstoqueGid(PesquisarEstoqueGid value) {
        // The pesquisarEstoqueGid and consultarEstoqueGid operations are distinct elements with
        // distinct types, even though both concern stock. Declarations for one cannot stand in for
        // the other.
        return new JAXBElement<>(_PesquisarEstoqueGid_QNAME,
                PesquisarEstoqueGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ConsultarEstoqueGid }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "consultarEstoqueGid")
    public JAXBElement<ConsultarEstoqueGid> createConsultarEstoqueGid(ConsultarEstoqueGid value) {
        // This wrapper names its content consultarEstoqueGid, while the matching reply is
        // consultarEstoqueGidResponse, declared with its own type.
        return new JAXBElement<>(_ConsultarEstoqueGid_QNAME,
                ConsultarEstoqueGid.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CdvXML }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "cdvXML")
    public JAXBElement<CdvXML> createCdvXML(CdvXML value) {
        // This overload takes a CdvXML and returns the named wrapper, while createCdvXML() with no
        // argument returns a bare instance. The two can share a name only because their parameter
        // lists differ, so neither can lose or change its parameter without a clash. The same
        // holds for every operation type that has both a plain and a wrapping create method.
        return new JAXBElement<>(_CdvXML_QNAME,
                CdvXML.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link DevolverNotaFiscalEntradaGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "devolverNotaFiscalEntradaGidResponse")
    public JAXBElement<DevolverNotaFiscalEntradaGidResponse> createDevolverNotaFiscalEntradaGidResponse(DevolverNotaFiscalEntradaGidResponse value) {
        // The devolverNotaFiscalEntradaGid reply uses the lower-case "Gid" ending like its
        // request. Keep both spellings aligned.
        return new JAXBElement<>(_DevolverNotaFiscalEntradaGidResponse_QNAME,
                DevolverNotaFiscalEntradaGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link ListarPecaGidResponse }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "listarPecaGidResponse")
    public JAXBElement<ListarPecaGidResponse> createListarPecaGidResponse(ListarPecaGidResponse value) {
        // The listarPecaGid reply is a separate element from PecaRespostaXML. PecaRespostaXML has
        // no QName in this class and only appears nested inside other content.
        return new JAXBElement<>(_ListarPecaGidResponse_QNAME,
                ListarPecaGidResponse.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement
     * }{@code <}{@link VerificarDisponibilidadeGID }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://remote.cdv.zendetro.com/", name = "verificarDisponibilidadeGID")
    public JAXBElement<VerificarDisponibilidadeGID> createVerificarDisponibilidadeGID(VerificarDisponibilidadeGID value) {
        // The verificarDisponibilidadeGID request keeps the upper-case "GID" ending, matching its
        // reply element declared above.
        return new JAXBElement<>(_VerificarDisponibilidadeGID_QNAME,
                VerificarDisponibilidadeGID.class, null, value);
    }
}
