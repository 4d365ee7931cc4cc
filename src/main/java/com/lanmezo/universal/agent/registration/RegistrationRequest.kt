package com.lanmezo.universal.agent.registration

/**
 * A registration sent by the agent: the old authorization-token form or the new session form.
 */
interface RegistrationRequest
