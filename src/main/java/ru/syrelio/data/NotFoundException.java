package ru.syrelio.data;

//Ошибка, если сущности не найдены
public final class NotFoundException extends Exception {
}
