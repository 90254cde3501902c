/*
 * Callbacks for a CEP lookup: success delivers a ViaCEP, failure a message.
 */
package LandeLin;

public interface ViaCEPEvents {
	public void onCEPSuccess(ViaCEP mViaCEP);
	public void onCEPError(String mMsgError);
}
