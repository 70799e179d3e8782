/*
 * Registers the log-transport encoders with an EncoderConfig. Each base type is paired with its
 * concrete class, so either class maps to the same singleton encoder. Six encoder instances cover
 * twelve registrations, and each class appears once. A new transport type therefore needs both of
 * its classes added here to be handled the same way.
 */
package app.log.transport;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

public final class EncoderConfigurator implements Configurator {
   public static final EncoderConfigurator INSTANCE = new EncoderConfigurator();

   public void configure(EncoderConfig config) {
      config.registerEncoder(UpdateRequest.class, LogRequestEncoder.INSTANCE);
      config.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
      config.registerEncoder(UpdatePriority.class, AddressItemAction.INSTANCE);
      config.registerEncoder(IdleState.class, AddressItemAction.INSTANCE);
      config.registerEncoder(ClientInfoRequest.class, ClientInfoEncoder.INSTANCE);
      config.registerEncoder(ClientInfo.class, ClientInfoEncoder.INSTANCE);
      config.registerEncoder(AppSettings.class, AndroidClientInfoEncoder.INSTANCE);
      config.registerEncoder(AndroidClientInfo.class, AndroidClientInfoEncoder.INSTANCE);
      config.registerEncoder(SelectItemAction.class, SelectItemActionEncoder.INSTANCE);
      config.registerEncoder(ActionSource.class, SelectItemActionEncoder.INSTANCE);
      config.registerEncoder(NetworkInfoRequest.class, NetworkInfoEncoder.INSTANCE);
      config.registerEncoder(NetworkInfo.class, NetworkInfoEncoder.INSTANCE);
   }
}
