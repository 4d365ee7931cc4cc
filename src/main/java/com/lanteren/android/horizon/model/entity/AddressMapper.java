package com.lanteren.android.horizon.model.entity;

/**
 * Resolves a stored address from its repositoryId, as saved in a card's billing address column.
 */
public interface AddressMapper {

    Address findByRepositoryId(String repositoryId);
}
