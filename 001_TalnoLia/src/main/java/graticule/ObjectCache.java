/*
 * Wraps one named JCS cache region as a map from query strings to objects. put never overwrites an
 * existing entry and get returns null for a missing key. A region that failed to start acts as
 * permanently empty.
 */
package graticule;

import org.apache.jcs.JCS;
import org.apache.jcs.access.exception.CacheException;
import org.apache.log4j.Logger;

public final class ObjectCache{
   
    /**
     * Logs under GriddedPressureLayer's category.
     */
    private static final Logger logger = Logger.getLogger(GriddedPressureLayer.class);    
       
    private JCS cache;   
    //<editor-fold defaultstate="collapsed" desc="ObjectCache(String region)">
    public ObjectCache(String region){
                
        try {  
            // On failure the error is logged and cache stays null.
            cache = JCS.getInstance(region);  
        } catch (CacheException ex) {  
            logger.error(ex);  
        }          
                
    }
    //</editor-fold>   
    //<editor-fold defaultstate="collapsed" desc="public void put(String query, Object data)">
    public final void put(String query, Object data){         
       try{
            // The first value stored under a key stays; later puts for that key are ignored.
            if(contains(query) || cache == null){
                return;
            }
            cache.put(query,data);
            logger.debug("Object added to cache");
        }  
        catch (CacheException ex){
            logger.error(ex); 
        }  
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="public Object get(String query)">
    public final Object get(String query){    
                       
        // Presence is checked with one lookup, and the value is then fetched with a second.
        if(!contains(query)){
            return null;
        }
        Object data = cache.get(query);
        logger.debug("Object received from cache");
        return data;
    }    
    //</editor-fold>
    public boolean contains(String query){
        // A region that failed to start holds nothing.
        if (cache != null && cache.get(query) != null){
            return true;
        }
        return false;
    }
    
}
