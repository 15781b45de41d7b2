package app.homepage;

import app.api.ApiClient;

/**
 * Creates a LoadRemoteConfigUseCase from its constructor inputs; its tracker is set afterwards by
 * LoadRemoteConfigMembersInjector.
 */
public final class LoadRemoteConfigUseCaseFactory {
  public static LoadRemoteConfigUseCase create(ApiClient apiClient,
      SubscribeTopicsUseCase subscribeTopicsUseCase) {
    return new LoadRemoteConfigUseCase(apiClient, subscribeTopicsUseCase);
  }
}
