package LandeLin;

public class ViaCEPException extends Exception {
	private String CEP;
	private String Classe;
	
	/**
	 * Without a CEP argument the CEP starts as the empty string, so hasCEP returns false.
	 */
	public ViaCEPException(String mException, String mClasse) {
		super(mException);
		this.CEP = "";
		this.Classe = mClasse;
	}//Fim Método
	
	public ViaCEPException(String mException, String mCEP, String mClasse) {
		super(mException);
		this.CEP = mCEP;
		this.Classe = mClasse;
	}//Fim Método
	
	public void setCEP(String mCEP) {
		this.CEP = mCEP;
	}//Fim Método
	
	public String getCEP() {
		return this.CEP;
	}//Fim Método
	
	/**
	 * True only for a non-empty CEP. A null CEP makes this throw NullPointerException.
	 */
	public boolean hasCEP() {
		return !this.CEP.isEmpty();
	}//Fim Método
	
	public String getClasse() {
		return this.Classe;
	}//Fim Método
}//Fim Classe
