/*
 * Holds the item lines of a scrap sale in 31 static lists of strings, one list per field such as
 * code, quantity, CFOP and each tax's rate, base and value. The Get methods take the same index
 * for every list, so position i across all the lists is read back as one item. A caller adds an
 * item by calling each Set method once, in any order, and reads it with the matching Get method
 * and index. The lists are static, so every caller in the program shares one set of items until
 * Clear_Sucatas empties them all.
 */
package vendas;

import java.util.ArrayList;
import java.util.List;

public class Class_Armazena_Venda_Sucata {
    // Listas para armazenar infos dos sucatas 
    private static final List<String> cod_Sucata = new ArrayList<>();
    /**
     * Nothing keeps the lists the same length: if one setter is skipped for an item, every later
     * entry in that list moves one index away from its item in the other lists.
     */
    private static final List<String> desc_Sucata = new ArrayList<>();
    private static final List<String> un_Sucata = new ArrayList<>();
    private static final List<String> qnt_Sucata = new ArrayList<>();
    /**
     * Amounts are kept exactly as the caller formatted them and are never parsed or rounded here,
     * so a value added as "10,50" is read back as "10,50".
     */
    private static final List<String> valor_Sucata = new ArrayList<>();
    private static final List<String> subTotal_Sucata = new ArrayList<>();
    private static final List<String> cfop_Sucata = new ArrayList<>();
    private static final List<String> cst_Sucata = new ArrayList<>();
    private static final List<String> aliq_pis_Sucata = new ArrayList<>();
    private static final List<String> bc_pis_Sucata = new ArrayList<>();
    private static final List<String> val_pis_Sucata = new ArrayList<>();
    private static final List<String> st_pis_Sucata = new ArrayList<>();
    private static final List<String> aliq_cofins_Sucata = new ArrayList<>();
    private static final List<String> bc_cofins_Sucata = new ArrayList<>();
    private static final List<String> val_cofins_Sucata = new ArrayList<>();
    private static final List<String> st_cofins_Sucata = new ArrayList<>();
    private static final List<String> aliq_icms_Sucata = new ArrayList<>();
    private static final List<String> bc_icms_Sucata = new ArrayList<>();
    private static final List<String> val_icms_Sucata = new ArrayList<>();
    private static final List<String> mod_icms_Sucata = new ArrayList<>();
    private static final List<String> aliq_icms_st_Sucata = new ArrayList<>();
    private static final List<String> bc_icms_st_Sucata = new ArrayList<>();
    private static final List<String> val_icms_st_Sucata = new ArrayList<>();
    private static final List<String> mod_icms_st_Sucata = new ArrayList<>();
    private static final List<String> val_frete_Sucata = new ArrayList<>();
    private static final List<String> val_seguro_Sucata = new ArrayList<>();
    private static final List<String> val_desconto_Sucata = new ArrayList<>();
    private static final List<String> val_outras_desp_Sucata = new ArrayList<>();
    private static final List<String> ncm_Sucata = new ArrayList<>();
    private static final List<String> aliqDif_sucata = new ArrayList<>(); //DIFERIMENTO
    private static final List<String> valDif_sucata = new ArrayList<>(); //DIFERIMENTO
    
     /**
      * Appends and never replaces: calling it twice for one item gives that item two codes and
      * moves every later code one index out of line.
      */
     public static void SetCodigo_Sucata(String info){
        cod_Sucata.add(info);
    } 
     /**
      * Reads by position; an index equal to or greater than the list size throws
      * IndexOutOfBoundsException, for example index 2 when only two items have been added.
      */
     public static String GetCodigo_Sucata(int indice){
        return cod_Sucata.get(indice);
    } 
     /**
      * Returns the live static list itself under a raw List type, so any add or clear through it
      * changes the shared data; Clear_Sucatas empties each list this way.
      */
     public static List getCodigo_Sucata(){
        return cod_Sucata;
    } 
  
     /**
      * As with every setter, the value is not checked, so an empty string or a null is appended
      * unchanged and still uses up its index.
      */
     public static void SetDesc_Sucata(String info){
        desc_Sucata.add(info);
    } 
     public static String GetDesc_Sucata(int indice){
        return desc_Sucata.get(indice);
    } 
     public static List getDesc_Sucata(){
        return desc_Sucata;
    } 
    
     public static void SetUn_Sucata(String info){
        un_Sucata.add(info);
    } 
     public static String GetUn_Sucata(int indice){
        return un_Sucata.get(indice);
    } 
     public static List getUn_Sucata(){
        return un_Sucata;
    } 
    
     public static void SetQnt_Sucata(String info){
        qnt_Sucata.add(info);
    } 
     /**
      * The quantity comes back as text, so a caller that computes with it has to parse it first.
      */
     public static String GetQnt_Sucata(int indice){
        return qnt_Sucata.get(indice);
    } 
     public static List getQnt_Sucata(){
        return qnt_Sucata;
    } 
      
     public static void SetValor_Sucata(String info){
        valor_Sucata.add(info);
    } 
     public static String GetValor_Sucata(int indice){
        return valor_Sucata.get(indice);
    } 
     public static List getValor_Sucata(){
        return valor_Sucata;
    } 
     
     /**
      * Nothing here derives the subtotal from quantity and unit value; it stays whatever text the
      * caller passed, even if it disagrees with them.
      */
     public static void SetSubTotal_Sucata(String info){
        subTotal_Sucata.add(info);
    } 
     public static String GetSubTotal_Sucata(int indice){
        return subTotal_Sucata.get(indice);
    } 
     public static List getSubTotal_Sucata(){
        return subTotal_Sucata;
    } 
    
     public static void SetCfop_Sucata(String info){
        cfop_Sucata.add(info);
    } 
     public static String GetCfop_Sucata(int indice){
        return cfop_Sucata.get(indice);
    } 
     public static List getCfop_Sucata(){
        return cfop_Sucata;
    } 
    
     public static void SetCst_Sucata(String info){
        cst_Sucata.add(info);
    } 
     public static String GetCst_Sucata(int indice){
        return cst_Sucata.get(indice);
    } 
     public static List getCst_Sucata(){
        return cst_Sucata;
    } 
     
     /**
      * PIS, COFINS, ICMS and ICMS ST each keep their figures in separate lists for rate, base,
      * value and a situation or modality code, all read with the same item index.
      */
     public static void SetAliq_Pis_Sucata(String info){
        aliq_pis_Sucata.add(info);
    } 
     public static String GetAliq_Pis_Sucata(int indice){
        return aliq_pis_Sucata.get(indice);
    } 
     public static List getAliq_Pis_Sucata(){
        return aliq_pis_Sucata;
    } 
    
     public static void SetBc_Pis_Sucata(String info){
        bc_pis_Sucata.add(info);
    } 
     public static String GetBc_Pis_Sucata(int indice){
        return bc_pis_Sucata.get(indice);
    } 
     public static List getBc_Pis_Sucata(){
        return bc_pis_Sucata;
    } 
    
     public static void SetVal_Pis_Sucata(String info){
        val_pis_Sucata.add(info);
    } 
     public static String GetVal_Pis_Sucata(int indice){
        return val_pis_Sucata.get(indice);
    } 
     public static List getVal_Pis_Sucata(){
        return val_pis_Sucata;
    } 
     
     public static void SetSt_Pis_Sucata(String info){
        st_pis_Sucata.add(info);
    } 
     public static String GetSt_Pis_Sucata(int indice){
        return st_pis_Sucata.get(indice);
    } 
     public static List getSt_Pis_Sucata(){
        return st_pis_Sucata;
    } 
           
     public static void SetAliq_Cofins_Sucata(String info){
        aliq_cofins_Sucata.add(info);
    } 
     public static String GetAliq_Cofins_Sucata(int indice){
        return aliq_cofins_Sucata.get(indice);
    } 
     public static List getAliq_Cofins_Sucata(){
        return aliq_cofins_Sucata;
    } 
    
     public static void SetBc_Cofins_Sucata(String info){
        bc_cofins_Sucata.add(info);
    } 
     public static String GetBc_Cofins_Sucata(int indice){
        return bc_cofins_Sucata.get(indice);
    } 
     /**
      * Spelled getBC_Cofins_Sucata with a capital BC, unlike its Get and Set partners, so a search
      * for getBc_Cofins_Sucata finds nothing.
      */
     public static List getBC_Cofins_Sucata(){
        return bc_cofins_Sucata;
    } 
    
     public static void SetVal_Cofins_Sucata(String info){
        val_cofins_Sucata.add(info);
    } 
     public static String GetVal_Cofins_Sucata(int indice){
        return val_cofins_Sucata.get(indice);
    } 
     public static List getVal_Cofins_Sucata(){
        return val_cofins_Sucata;
    } 
     
     public static void SetSt_Cofins_Sucata(String info){
        st_cofins_Sucata.add(info);
    } 
     public static String GetSt_Cofins_Sucata(int indice){
        return st_cofins_Sucata.get(indice);
    } 
     public static List getSt_Cofins_Sucata(){
        return st_cofins_Sucata;
    } 
   
     
     /**
      * ICMS rate, base, value and modality for one item must all be added at the same position, or
      * a report that reads them by index pairs figures from different items.
      */
     public static void SetAliq_Icms_Sucata(String info){
        aliq_icms_Sucata.add(info);
    } 
     public static String GetAliq_Icms_Sucata(int indice){
        return aliq_icms_Sucata.get(indice);
    } 
     public static List getAliq_Icms_Sucata(){
        return aliq_icms_Sucata;
    } 
    
     public static void SetBc_Icms_Sucata(String info){
        bc_icms_Sucata.add(info);
    } 
     public static String GetBc_Icms_Sucata(int indice){
        return bc_icms_Sucata.get(indice);
    } 
     public static List getBc_Icms_Sucata(){
        return bc_icms_Sucata;
    } 
    
     public static void SetVal_Icms_Sucata(String info){
        val_icms_Sucata.add(info);
    } 
     public static String GetVal_Icms_Sucata(int indice){
        return val_icms_Sucata.get(indice);
    } 
     public static List getVal_Icms_Sucata(){
        return val_icms_Sucata;
    } 
   
     public static void SetMod_Icms_Sucata(String info){
        mod_icms_Sucata.add(info);
    } 
     public static String GetMod_Icms_Sucata(int indice){
        return mod_icms_Sucata.get(indice);
    } 
     public static List getMod_Icms_Sucata(){
        return mod_icms_Sucata;
    } 
 
     
     /**
      * The ICMS ST lists are separate from the plain ICMS lists, so an item needs entries in both
      * sets, even empty ones, to keep the indexes aligned.
      */
     public static void SetAliq_Icms_St_Sucata(String info){
        aliq_icms_st_Sucata.add(info);
    } 
     public static String GetAliq_Icms_St_Sucata(int indice){
        return aliq_icms_st_Sucata.get(indice);
    } 
     public static List getAliq_Icms_St_Sucata(){
        return aliq_icms_st_Sucata;
    } 
    
     public static void SetBc_Icms_St_Sucata(String info){
        bc_icms_st_Sucata.add(info);
    } 
     public static String GetBc_Icms_St_Sucata(int indice){
        return bc_icms_st_Sucata.get(indice);
    } 
     public static List getBc_Icms_St_Sucata(){
        return bc_icms_st_Sucata;
    } 
    
     public static void SetVal_Icms_St_Sucata(String info){
        val_icms_st_Sucata.add(info);
    } 
     public static String GetVal_Icms_St_Sucata(int indice){
        return val_icms_st_Sucata.get(indice);
    } 
     public static List getVal_Icms_St_Sucata(){
        return val_icms_st_Sucata;
    } 
    
     public static void SetMod_Icms_St_Sucata(String info){
        mod_icms_st_Sucata.add(info);
    } 
     public static String GetMod_Icms_St_Sucata(int indice){
        return mod_icms_st_Sucata.get(indice);
    } 
     public static List getMod_Icms_St_Sucata(){
        return mod_icms_st_Sucata;
    } 
     
     /**
      * The val_frete, val_seguro, val_desconto and val_outras_desp lists are indexed like the
      * others, one entry per position, and are not sale totals.
      */
     public static void SetVal_Frete_Sucata(String info){
        val_frete_Sucata.add(info);
    } 
     public static String GetVal_Frete_Sucata(int indice){
        return val_frete_Sucata.get(indice);
    } 
     public static List getVal_Frete_Sucata(){
        return val_frete_Sucata;
    } 
    
     public static void SetVal_Seguro_Sucata(String info){
        val_seguro_Sucata.add(info);
    } 
     public static String GetVal_Seguro_Sucata(int indice){
        return val_seguro_Sucata.get(indice);
    } 
     public static List getVal_Seguro_Sucata(){
        return val_seguro_Sucata;
    } 
    
     public static void SetVal_Desconto_Sucata(String info){
        val_desconto_Sucata.add(info);
    } 
     public static String GetVal_Desconto_Sucata(int indice){
        return val_desconto_Sucata.get(indice);
    } 
     public static List getVal_Desconto_Sucata(){
        return val_desconto_Sucata;
    } 
     
     public static void SetVal_Outras_Desp_Sucata(String info){
        val_outras_desp_Sucata.add(info);
    } 
     public static String GetVal_Outras_Desp_Sucata(int indice){
        return val_outras_desp_Sucata.get(indice);
    } 
     public static List getVal_Outras_Desp_Sucata(){
        return val_outras_desp_Sucata;
    } 
     
     /**
      * The NCM text is kept as given, with no length or format check.
      */
     public static void SetNcm_Sucata(String info){
        ncm_Sucata.add(info);
    } 
     public static String GetNcm_Sucata(int indice){
        return ncm_Sucata.get(indice);
    } 
     public static List getNcm_Sucata(){
        return ncm_Sucata;
    } 
     
     public static void SetAliqDif_Sucata(String info){
        aliqDif_sucata.add(info);
    } 
     public static String GetAliqDif_Sucata(int indice){
        return aliqDif_sucata.get(indice);
    } 
     public static List getAliqDif_Sucata(){
        return aliqDif_sucata;
    } 
    
     public static void SetValDif_Sucata(String info){
        // This is the last of the per-field trios; a new field needs its own list, a Set/Get/get
        // trio and a clear call in Clear_Sucatas, or its entries carry over into the next sale.
        valDif_sucata.add(info);
    } 
     public static String GetValDif_Sucata(int indice){
        return valDif_sucata.get(indice);
    } 
     public static List getValDif_Sucata(){
        return valDif_sucata;
    } 
     
     
    /**
     * An instance method that acts on static state: any instance, even a fresh one, empties the
     * one shared set. It clears all 31 lists, so every Get call throws until items are added
     * again.
     */
    public void Clear_Sucatas(){
        getAliq_Cofins_Sucata().clear();
        getAliq_Icms_St_Sucata().clear();
        getAliq_Icms_Sucata().clear();
        getAliq_Pis_Sucata().clear();
        getBC_Cofins_Sucata().clear();
        getBc_Icms_St_Sucata().clear();
        getBc_Icms_Sucata().clear();
        getBc_Pis_Sucata().clear();
        getCfop_Sucata().clear();
        getCodigo_Sucata().clear();
        getCst_Sucata().clear();
        getDesc_Sucata().clear();
        getMod_Icms_St_Sucata().clear();
        getMod_Icms_Sucata().clear();
        getQnt_Sucata().clear();
        getSt_Cofins_Sucata().clear();
        getSt_Pis_Sucata().clear();
        getSubTotal_Sucata().clear();
        getUn_Sucata().clear();
        getVal_Cofins_Sucata().clear();
        getVal_Desconto_Sucata().clear();
        getVal_Frete_Sucata().clear();
        getVal_Icms_St_Sucata().clear();
        getVal_Icms_Sucata().clear();
        getVal_Outras_Desp_Sucata().clear();
        getVal_Pis_Sucata().clear();
        getVal_Seguro_Sucata().clear();
        getValor_Sucata().clear();
        getNcm_Sucata().clear();
        getAliqDif_Sucata().clear();
        getValDif_Sucata().clear();
    }
}
