/*
 * Contract for supplying a ServiceRegistry derived from a given one, and for creating a
 * registration from an application name.
 */
package com.brasanor.cube.commons.service.registry;

import org.springframework.cloud.client.serviceregistry.Registration;
import org.springframework.cloud.client.serviceregistry.ServiceRegistry;

public interface IServiceRegistryDecoratorSupplier<R extends Registration> {

	ServiceRegistry<R> get(ServiceRegistry<R> serviceRegistry);

	R registration(String application);
}
