package com.example.leagues.bean;

public class AuthorGuanBean {
}
