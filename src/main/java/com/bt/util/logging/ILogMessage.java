package com.bt.util.logging;

/**
 * All the data methods required to support structured log messages
 * 
 */
public interface ILogMessage {


  /**
   * Method getUMI.
   * 
   * @return String 
   */
  public String getUMI();

  /**
   * Method getProjectID.
   * 
   * @return String
   */  
  public String getProjectID();

  /**
   * Method getComponent.
   * 
   * @return String
   */
  public String getComponent();

  /**
   * Method getMessageID.
   * 
   * @return String 
   */
  public String getMessageID() ;
  
  /**
   * Returns the text.
   * @return String
   */
  public String getText();
  
  /**
   * HTTPLogDriver sends this only when isNewAPI is true, in place of PCK and CallerID; it must not
   * be null then.
   */
  public String getE2EData();
  
  /**
   * Method getPCK.
   * 
   * @return String
   */
  public String getPCK();
  
  /**
   * Method getCallerID.
   * 
   * @return String
   */
  public String getCallerID();

  /**
   * HTTPLogDriver encodes these four, getLocation and getEpoch without a null check, so they must
   * not return null.
   */
  public String getMachineName();
  public String getServerName();
  public String getServerAddress();
  public String getServerPort();

  public String getLocation();
  public String getEpoch();

  public boolean isRetry();
  
  /**
   * Method getTier.
   * 
   * @return String
   */
  public String getTier();

  public String getAppContext();

  public boolean isStartInboundMsg();
  public boolean isEndInboundMsg(); 

  public boolean isStartOutboundMsg();
  public boolean isEndOutboundMsg();

  public boolean isStartTimingPeriodMsg();
  public boolean isEndTimingPeriodMsg();

  public boolean isFailed();
  
  /**
   * Method isAborted.
   * 
   * @return boolean
   */
  public boolean isAborted();
  
  /**
   * Chooses which of those two field sets HTTPLogDriver sends.
   */
  public boolean isNewAPI();
  
  public String getIPAddress();
}
